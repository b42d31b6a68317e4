/*
 * The same two-column RecyclerView grid as LayoutAController, but it inflates
 * main_layout_schema_recycler_view and passes false to LayoutSchemaAdapter2.
 */
package mobi.telvonia.demo.controllers.dashboard;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import mobi.telvonia.demo.controllers.dashboard.base.BaseLayoutController;
import mobi.telvonia.demo.controllers.dashboard.layout_schemas.LayoutSchemaAdapter2;
import mobi.telvonia.thevoiceofhistory.R;

public class LayoutBController extends BaseLayoutController {

    @BindView(R.id.layout_main_recycler_view)
    protected RecyclerView recyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.main_layout_schema_recycler_view;
    }

    @Override
    protected void setUpItems() {

        // recyclerView is an optional binding, so the layout must contain
        // layout_main_recycler_view or this call fails on null.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));

        LayoutSchemaAdapter2 adapter = new LayoutSchemaAdapter2(items, false);
        recyclerView.setAdapter(adapter);
    }
}
