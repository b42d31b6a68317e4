/*
 * Connects ControllerQuiz to its layout. The constructor looks up thirteen views in the source
 * view by id and stores each one in a field of the controller. unbind later clears those fields
 * and this binding, and after that the binding cannot be used again.
 */
package mobi.telvonia.demo.controllers.quiz.details;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import mobi.telvonia.demo.views.CustomViewPager;
import mobi.telvonia.demo.views.QuizAnswersView;
import mobi.telvonia.thevoiceofhistory.R;

/**
 * ButterKnife binding for ControllerQuiz (the @BindView fields).
 */
public class ControllerQuiz_ViewBinding implements Unbinder {
    /**
     * Null after unbind; while it is non-null, unbind can run.
     */
    private ControllerQuiz target;

    public ControllerQuiz_ViewBinding(ControllerQuiz target, View source) {
        this.target = target;
        // Each lookup fails with an exception naming the field in quotes when the id is missing
        // from source or the view has another type, so the layout must hold all of these ids.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.content_scroll, "field 'scrollView'", ScrollView.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.header_container, "field 'header'", ConstraintLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.exhibitionNumber = Utils.findRequiredViewAsType(source, R.id.exhibition_number, "field 'exhibitionNumber'", TextView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.main_appbar_quiz, "field 'appBarLayout'", AppBarLayout.class);
        // divider is looked up without a type check, as a plain View.
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.customViewPager = Utils.findRequiredViewAsType(source, R.id.custom_viewpager, "field 'customViewPager'", CustomViewPager.class);
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.nextButton = Utils.findRequiredViewAsType(source, R.id.quiz_next, "field 'nextButton'", AppCompatButton.class);
        target.quizAnswersView = Utils.findRequiredViewAsType(source, R.id.quizAnswersView, "field 'quizAnswersView'", QuizAnswersView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        ControllerQuiz target = this.target;
        // A second call finds the target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped first, then every bound field is set to null, so neither this
        // binding nor the controller holds the old views.
        this.target = null;
        target.scrollView = null;
        target.header = null;
        target.tabLayout = null;
        target.exhibitionNumber = null;
        target.container = null;
        target.appBarLayout = null;
        target.divider = null;
        target.title = null;
        target.customViewPager = null;
        target.collapsingToolbarLayout = null;
        target.nextButton = null;
        target.quizAnswersView = null;
        target.progressBar = null;
    }
}
