/*
 * Fills a dashboard screen with a self-advancing carousel and a vertical list. setUpContent builds
 * one pager page per carousel item from AppInfo and links a TabLayout to the pager. It then starts
 * a Timer whose background ticks post a slide step to a Handler on the thread that ran
 * setUpContent; that step moves the pager to currentPage and then advances or resets the counter.
 * onDestroyView cancels the timer and detaches the adapter before the base teardown, and a slide
 * step that runs after the views are cleared returns early.
 */
package mobi.telvonia.demo.controllers.dashboard;

import android.os.Handler;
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

import java.util.Timer;
import java.util.TimerTask;

import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.dashboard.base.BaseLayoutController;
import mobi.telvonia.demo.controllers.dashboard.layout_schemas.ImageViewCarouselFragment;
import mobi.telvonia.demo.controllers.dashboard.layout_schemas.LayoutSchemaAdapter;
import mobi.telvonia.demo.start_section.data.model.CarouselItem;
import mobi.telvonia.demo.start_section.data.model.app.AppInfo;
import mobi.telvonia.thevoiceofhistory.R;

public class LayoutOController extends BaseLayoutController
{
    @BindView(R.id.layout_main_recycler_view)
	protected RecyclerView recyclerView;
	@BindView(R.id.layout_view_pager)
	protected ViewPager viewPager;
	@BindView(R.id.layout_table_layout)
	protected TabLayout tabLayout;
	@BindView(R.id.layout_frame)
	protected FrameLayout layoutDFrameLayout;
	/**
	 * A new Timer is created on each setUpContent and cancelled in onDestroyView; it runs its
	 * tasks on its own background thread.
	 */
	private Timer slideTimer;
	/**
	 * Holds the index of the next page to show. Only the slide step changes it, and setUpContent
	 * does not reset it, so it keeps its value across view rebuilds.
	 */
	private Integer currentPage = 0;

	@Override
	protected void setUpContent()
	{
		AppInfo appInfo = ThisApplication.getInstance().getAppInfo();

		// Requires a MainActivity host and bound views; otherwise the cast or a later view call
		// fails.
		FragmentManager fragmentManager = ((MainActivity) getActivity()).getSupportFragmentManager();
		viewPager.setAdapter(new FragmentStatePagerAdapter(fragmentManager)
		{
			@Override
			public int getCount()
			{
				// An empty carousel list yields zero pages.
				return appInfo.getCarouselItems().size();
			}

			@Override
			public Fragment getItem(int position)
			{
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

		// With true, the tabs follow adapter data changes; they have no titles because
		// getPageTitle is not overridden.
		tabLayout.setupWithViewPager(viewPager, true);

		// The Handler is tied to the looper of the thread running setUpContent, so each slide step
		// touches the pager there and not on the timer thread.
		Handler handler = new Handler();

		Runnable slideRunnable = () -> {
			// A tick posted before onDestroyView finds the pager unbound: nothing is left to slide.
			if (viewPager == null)
			{
				return;
			}
			viewPager.setCurrentItem(currentPage, true);
			// Trace with 3 items: ticks show pages 0, 1 and 2, then ask for 3; currentPage then
			// equals the count and resets, so the next tick shows page 0 again.
			if (currentPage == viewPager.getAdapter()
					.getCount())
			{
				currentPage = 0;
			} else
			{
				currentPage += 1;
			}
		};

		slideTimer = new Timer();

		// The first tick comes after 500 ms, then each one 4000 ms after the previous run, since
		// schedule uses fixed delay.
		slideTimer.schedule(new TimerTask()
		{

			@Override
			public void run()
			{
				// Once the bound views are cleared, ticks stop posting slide steps.
				if (viewPager != null)
				{
					handler.post(slideRunnable);
				} else
				{
					handler.removeCallbacks(this::run);
				}
			}
		}, 500, 4000);

		// The default LinearLayoutManager gives one vertical column.
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		// items comes from BaseLayoutController; the 6 is passed through as is.
		LayoutSchemaAdapter adapter = new LayoutSchemaAdapter(items, 6);
		recyclerView.setAdapter(adapter);
	}

	@Override
	protected void onDestroyView(View view)
	{
		// When viewPager is already null, both cancelling the timer and detaching the adapter are
		// skipped.
		if (viewPager != null)
		{
			// Stops future ticks; a runnable already posted to the handler may still run, and
			// then returns at once on the unbound pager.
			slideTimer.cancel();
			// Detaching makes the pager destroy its pages through the adapter before the base
			// teardown runs.
			viewPager.setAdapter(null);
		}
		super.onDestroyView(view);
	}

	@Override
	protected int getLayoutResId()
	{
		// LayoutRController uses the same layout and binds the same four ids.
		return R.layout.main_layout_schema_o;
	}

}
