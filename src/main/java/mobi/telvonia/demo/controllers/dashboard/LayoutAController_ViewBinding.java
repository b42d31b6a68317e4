/*
 * Binds LayoutAController's recyclerView by id as an optional view, which stays null when the
 * layout lacks the id, and nulls it again on unbind.
 */
package mobi.telvonia.demo.controllers.dashboard;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mobi.telvonia.thevoiceofhistory.R;

public class LayoutAController_ViewBinding implements Unbinder {
    private LayoutAController target;

    public LayoutAController_ViewBinding(LayoutAController target, View source) {
        this.target = target;

        target.recyclerView = Utils.findOptionalViewAsType(source, R.id.layout_main_recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LayoutAController target = this.target;
        // Unbind may run only once; a second call throws, because target has already been cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
    }
}
