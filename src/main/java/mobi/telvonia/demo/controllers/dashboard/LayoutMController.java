package mobi.telvonia.demo.controllers.dashboard;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Dashboard layout P (carousel pager, linked tabs, the same views and layout) with its tiles in a
 * two-column grid.
 */
public class LayoutMController extends LayoutPController
{
	@Override
	protected void setUpContent()
	{
		super.setUpContent();
		recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
	}
}
