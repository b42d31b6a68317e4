/*
 * Looks up the map screen's annotated views by id, assigns them to the controller's fields and
 * later clears them. It implements Unbinder directly with no base binding, so the map view and the
 * other unannotated fields are left alone by both steps.
 */
package mobi.telvonia.demo.controllers.route.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import mobi.telvonia.thevoiceofhistory.R;

public class OpenMapController_ViewBinding implements Unbinder {
  private OpenMapController target;

  /**
   * Every lookup here is required: a missing id or a view of the wrong class throws
   * IllegalStateException, so the controller's layout must contain all eighteen ids.
   */
  public OpenMapController_ViewBinding(OpenMapController target, View source) {
    this.target = target;

    // The assignments write the controller's protected and public fields directly, which works
    // because this class sits in the same package.
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", ConstraintLayout.class);
    target.bottomSheetHeader = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_header, "field 'bottomSheetHeader'", ConstraintLayout.class);
    target.textHeader = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_header_title, "field 'textHeader'", TextView.class);
    target.headerImage = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_header_image, "field 'headerImage'", ImageView.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChart.class);
    target.audioFloatingButton = Utils.findRequiredViewAsType(source, R.id.audio_floating_button, "field 'audioFloatingButton'", FloatingActionButton.class);
    target.locationFloatingButton = Utils.findRequiredViewAsType(source, R.id.location_floating_button, "field 'locationFloatingButton'", FloatingActionButton.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.route_info_container, "field 'cardView'", CardView.class);
    target.groupTitle = Utils.findRequiredViewAsType(source, R.id.route_info_title, "field 'groupTitle'", TextView.class);
    target.groupDesc = Utils.findRequiredViewAsType(source, R.id.route_info_desc, "field 'groupDesc'", TextView.class);
    target.groupBtn = Utils.findRequiredViewAsType(source, R.id.route_info_btn, "field 'groupBtn'", AppCompatButton.class);
    target.cardViewAlert = Utils.findRequiredViewAsType(source, R.id.route_alert_container, "field 'cardViewAlert'", CardView.class);
    target.groupTitleAlert = Utils.findRequiredViewAsType(source, R.id.route_alert_title, "field 'groupTitleAlert'", TextView.class);
    target.groupDescAlert = Utils.findRequiredViewAsType(source, R.id.route_alert_desc, "field 'groupDescAlert'", TextView.class);
    target.groupDescAlertText = Utils.findRequiredViewAsType(source, R.id.route_alert_desc2, "field 'groupDescAlertText'", TextView.class);
    target.groupAlertEdit = Utils.findRequiredViewAsType(source, R.id.route_alert_edit, "field 'groupAlertEdit'", TextView.class);
    target.groupBtnAlert = Utils.findRequiredViewAsType(source, R.id.route_alert_btn, "field 'groupBtnAlert'", AppCompatButton.class);
    // The divider field is a plain View, so it is found without a class check.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  /**
   * Any override of unbind must call this one, as the CallSuper annotation requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    OpenMapController target = this.target;
    // A second call throws. The target reference is dropped first, so the binding no longer holds
    // the controller.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the old view tree be released while the controller itself
    // lives on.
    target.bottomSheet = null;
    target.bottomSheetHeader = null;
    target.textHeader = null;
    target.headerImage = null;
    target.chart = null;
    target.audioFloatingButton = null;
    target.locationFloatingButton = null;
    target.cardView = null;
    target.groupTitle = null;
    target.groupDesc = null;
    target.groupBtn = null;
    target.cardViewAlert = null;
    target.groupTitleAlert = null;
    target.groupDescAlert = null;
    target.groupDescAlertText = null;
    target.groupAlertEdit = null;
    target.groupBtnAlert = null;
    target.divider = null;
  }
}
