/*
 * Binds LayoutBController's recyclerView as an optional view, which is null when the layout lacks
 * the id, and nulls it again on unbind.
 */
package mobi.telvonia.demo.controllers.dashboard;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mobi.telvonia.thevoiceofhistory.R;

public class LayoutBController_ViewBinding implements Unbinder {
    private LayoutBController target;

    public LayoutBController_ViewBinding(LayoutBController target, View source) {
        this.target = target;

        target.recyclerView = Utils.findOptionalViewAsType(source, R.id.layout_main_recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LayoutBController target = this.target;
        // Unbind may run only once; a second call throws, because target is already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
    }
}
