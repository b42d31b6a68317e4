package mobi.telvonia.demo.controllers.dashboard;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.dashboard.base.BaseLayoutController;
import mobi.telvonia.demo.controllers.dashboard.layout_schemas.ImageViewCarouselFragment;
import mobi.telvonia.demo.controllers.dashboard.layout_schemas.LayoutSchemaAdapter;
import mobi.telvonia.demo.start_section.data.model.app.AppInfo;
import mobi.telvonia.thevoiceofhistory.R;

/**
 * Dashboard layout with a carousel pager, linked tabs and a two-column grid of image tiles.
 */
public class LayoutMController extends BaseLayoutController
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
		viewPager.setAdapter(new FragmentStatePagerAdapter(((MainActivity) getActivity()).getSupportFragmentManager())
		{
			@Override
			public int getCount()
			{
				return appInfo.getCarouselItems().size();
			}

			@Override
			public Fragment getItem(int position)
			{
				return ImageViewCarouselFragment.newInstance(appInfo.getCarouselItems().get(position));
			}

			@Override
			public int getItemPosition(Object object)
			{
				return PagerAdapter.POSITION_NONE;
			}
		});
		tabLayout.setupWithViewPager(viewPager, true);

		recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
		recyclerView.setAdapter(new LayoutSchemaAdapter(items, 4));
	}

	@Override
	protected void onDestroyView(View view)
	{
		if (viewPager != null)
		{
			viewPager.setAdapter(null);
		}
		super.onDestroyView(view);
	}

	@Override
	protected int getLayoutResId()
	{
		return R.layout.main_layout_schema_m;
	}
}
