/*
 * Binds the controller's four view fields by looking each id up in the inflated root. A missing
 * view or wrong type fails at bind time. unbind nulls those fields and drops the controller
 * reference. A second unbind therefore finds no controller and throws.
 */
package mobi.telvonia.demo.controllers.quiz.list;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mobi.telvonia.thevoiceofhistory.R;

public class QuizListController_ViewBinding implements Unbinder {
    private QuizListController controller;

    public QuizListController_ViewBinding(QuizListController controller, View source) {
        this.controller = controller;

        controller.recyclerView = Utils.findRequiredViewAsType(source, R.id.quiz_list_recycler_view, "field 'recyclerView'", RecyclerView.class);
        controller.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        controller.viewSwitcher = Utils.findRequiredViewAsType(source, R.id.viewSwitcher, "field 'viewSwitcher'", ViewSwitcher.class);
        controller.progressBar = Utils.findRequiredViewAsType(source, R.id.circle_progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the reference can be cleared before the fields are nulled.
        QuizListController controller = this.controller;

        if (controller == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.controller = null;
        controller.recyclerView = null;
        controller.swipeRefreshLayout = null;
        controller.viewSwitcher = null;
        controller.progressBar = null;
    }
}
