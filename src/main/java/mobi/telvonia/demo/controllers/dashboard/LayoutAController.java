/*
 * Shows the dashboard items in a two-column RecyclerView grid from the
 * main_layout_a_schema_recycler_view layout, passing true to LayoutSchemaAdapter2;
 * LayoutBController differs only in its layout and that flag.
 */
package mobi.telvonia.demo.controllers.dashboard;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import mobi.telvonia.demo.controllers.dashboard.base.BaseLayoutController;
import mobi.telvonia.demo.controllers.dashboard.layout_schemas.LayoutSchemaAdapter2;
import mobi.telvonia.thevoiceofhistory.R;

public class LayoutAController extends BaseLayoutController {

    @BindView(R.id.layout_main_recycler_view)
    protected RecyclerView recyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.main_layout_a_schema_recycler_view;
    }

    @Override
    protected void setUpItems() {

        // recyclerView is an optional binding, so the layout must contain it or this call fails on
        // a null view.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));

        LayoutSchemaAdapter2 adapter = new LayoutSchemaAdapter2(items, true);
        recyclerView.setAdapter(adapter);
    }
}
