/*
 * Connects the quest play screen's views to QuestPlayController's fields by resource id and nulls
 * them all on unbind. They include a map view, floating action buttons and the question and word
 * containers. There is no base binding, so this class alone sets and clears these seventeen
 * fields, and each required lookup fails at construction if its id is missing or of another type.
 */
package mobi.telvonia.demo.controllers.quests.play;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import mobi.telvonia.thevoiceofhistory.R;

public final class QuestPlayController_ViewBinding implements Unbinder {
  private QuestPlayController target;

  public QuestPlayController_ViewBinding(QuestPlayController target, View source) {
    this.target = target;

    // Field names don't always follow the ids: recyclerView comes from recyclerView2 and direction
    // from description, so a layout change must keep these exact ids.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView'", RecyclerView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
    target.direction = Utils.findRequiredViewAsType(source, R.id.description, "field 'direction'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.word = Utils.findRequiredViewAsType(source, R.id.quest_word, "field 'word'", AppCompatTextView.class);
    target.questionTitle = Utils.findRequiredViewAsType(source, R.id.question_title, "field 'questionTitle'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'mapView'", MapView.class);
    target.questionContainer = Utils.findRequiredViewAsType(source, R.id.question_container_view, "field 'questionContainer'", CardView.class);
    // scanningApla is looked up without a type, so any kind of View fits; only its presence is
    // required.
    target.scanningApla = Utils.findRequiredView(source, R.id.scanningApla, "field 'scanningApla'");
    // questionContainer and questionContainerAnswers come from two different ids, a card and a
    // linear layout.
    target.questionContainerAnswers = Utils.findRequiredViewAsType(source, R.id.question_container, "field 'questionContainerAnswers'", LinearLayout.class);
    // The help, center and max buttons and the share button are all FloatingActionButton, each
    // looked up by its own id.
    target.helpFab = Utils.findRequiredViewAsType(source, R.id.mini_fab_help, "field 'helpFab'", FloatingActionButton.class);
    target.centerBtn = Utils.findRequiredViewAsType(source, R.id.mini_fab_center, "field 'centerBtn'", FloatingActionButton.class);
    target.maxFab = Utils.findRequiredViewAsType(source, R.id.mini_fab_max, "field 'maxFab'", FloatingActionButton.class);
    target.shareFab = Utils.findRequiredViewAsType(source, R.id.fab_share, "field 'shareFab'", FloatingActionButton.class);
    target.centerContainer = Utils.findRequiredViewAsType(source, R.id.mini_fab_container_center, "field 'centerContainer'", LinearLayout.class);
    target.questionBtn = Utils.findRequiredViewAsType(source, R.id.question_btn, "field 'questionBtn'", AppCompatButton.class);
    target.wordContainer = Utils.findRequiredViewAsType(source, R.id.word_container, "field 'wordContainer'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    QuestPlayController target = this.target;
    // A second unbind throws IllegalStateException, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the controller drop its references to the view tree once the view
    // is gone.
    target.recyclerView = null;
    target.container = null;
    target.direction = null;
    target.title = null;
    target.word = null;
    target.questionTitle = null;
    target.mapView = null;
    target.questionContainer = null;
    target.scanningApla = null;
    target.questionContainerAnswers = null;
    target.helpFab = null;
    target.centerBtn = null;
    target.maxFab = null;
    target.shareFab = null;
    target.centerContainer = null;
    target.questionBtn = null;
    target.wordContainer = null;
  }
}
