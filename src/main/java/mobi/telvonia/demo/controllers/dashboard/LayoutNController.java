/*
 * Fills a dashboard screen with a swipeable carousel and a horizontal list. setUpContent builds
 * one pager page per carousel item from the application's AppInfo, links a TabLayout to the pager,
 * and hands the inherited items to a LayoutSchemaAdapter. onDestroyView detaches the pager's
 * adapter before the base teardown runs. The four view fields are set and cleared in
 * LayoutNController_ViewBinding.
 */
package mobi.telvonia.demo.controllers.dashboard;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.dashboard.base.BaseLayoutController;
import mobi.telvonia.demo.controllers.dashboard.layout_schemas.ImageViewCarouselFragment;
import mobi.telvonia.demo.controllers.dashboard.layout_schemas.LayoutSchemaAdapter;
import mobi.telvonia.demo.start_section.data.model.CarouselItem;
import mobi.telvonia.demo.start_section.data.model.app.AppInfo;
import mobi.telvonia.thevoiceofhistory.R;

public class LayoutNController extends BaseLayoutController
{
    @BindView(R.id.layout_main_recycler_view)
	protected RecyclerView recyclerView;
	@BindView(R.id.layout_view_pager)
	protected ViewPager viewPager;
	@BindView(R.id.layout_table_layout)
	protected TabLayout tabLayout;
	@BindView(R.id.layout_frame)
	protected FrameLayout layoutDFrameLayout;

	@Override
	protected void setUpContent()
	{
		AppInfo appInfo = ThisApplication.getInstance().getAppInfo();

		// Precondition: the controller is attached to a MainActivity and its views are bound; a
		// null activity, another activity type or an unbound pager fails here.
		FragmentManager fragmentManager = ((MainActivity) getActivity()).getSupportFragmentManager();
		viewPager.setAdapter(new FragmentStatePagerAdapter(fragmentManager)
		{
			@Override
			public int getCount()
			{
				// The count is read from the live carousel list on every call, so it tracks that
				// list; an empty list gives a pager with no pages.
				return appInfo.getCarouselItems().size();
			}

			@Override
			public Fragment getItem(int position)
			{
				// The pager asks only for positions 0 to getCount()-1, and each call builds a new
				// fragment for that item.
				CarouselItem carouselItem = appInfo.getCarouselItems().get(position);
				return ImageViewCarouselFragment.newInstance(carouselItem);
			}

			@Override
			public int getItemPosition(Object object)
			{
				// POSITION_NONE: pages are recreated on every data change
				return POSITION_NONE;
			}
		});

		// Passing true rebuilds the tabs whenever the adapter's data changes; with no getPageTitle
		// override, the tabs carry no title text.
		tabLayout.setupWithViewPager(viewPager, true);

		// Horizontal and not reversed, so the list items run left to right in a single row.
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
		// items is inherited from BaseLayoutController; the 5 is passed through unchanged.
		LayoutSchemaAdapter adapter = new LayoutSchemaAdapter(items, 5);
		recyclerView.setAdapter(adapter);
	}

	@Override
	protected void onDestroyView(View view)
	{
		// viewPager is null when the views were never bound or are already cleared, and then there
		// is no adapter to detach.
		if (viewPager != null)
		{
			// Setting null makes the pager destroy its current pages through the adapter while the
			// view still exists, before the base teardown.
			viewPager.setAdapter(null);
		}
		super.onDestroyView(view);
	}

	@Override
	protected int getLayoutResId()
	{
		// LayoutQController uses the same layout; it must hold all four ids bound in
		// LayoutNController_ViewBinding.
		return R.layout.main_layout_schema_n;
	}

}
