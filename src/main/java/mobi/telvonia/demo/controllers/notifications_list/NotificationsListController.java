/*
 * Shows the notifications list screen, along with a button that opens TagController. It keeps its
 * paging state in a Mosby view state. A fresh state loads the first page, while a restored one
 * copies the saved page, response and items back into the presenter. Scrolling to the last row
 * adds a null footer and asks the presenter for the next page. While the view is attached,
 * RefreshEvents from EventBus redraw the list.
 */
package mobi.telvonia.demo.controllers.notifications_list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.mosby3.conductor.viewstate.MvpViewStateController;

import app.api.ApiClient;
import app.api.ApiService;
import app.model.ControllerItem;
import app.common.base.model.RefreshEvent;

import java.util.ArrayList;

import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.controllers.notifications_list.adapter.NotificationsAdapter;
import mobi.telvonia.demo.controllers.notifications_list.model.NotificationsViewState;
import mobi.telvonia.demo.controllers.tags.TagController;
import mobi.telvonia.demo.utils.ThemeUtils;
import mobi.telvonia.thevoiceofhistory.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NotificationsListController extends MvpViewStateController<NotificationsView, NotificationsPresenter, NotificationsViewState> implements NotificationsView {

	@BindView(R.id.notifications_list_recycler_view)
	protected RecyclerView recyclerView;
	@BindView(R.id.notification_btn_subscription)
	protected AppCompatButton subscriptionBtn;

	private NotificationsAdapter adapter;

	private LinearLayoutManager layoutManager;

	@Override
	public NotificationsViewState getNotificationsViewState() {
		// The presenter writes the page, response and items here after each loaded page.
		return getViewState();
	}

	@Override
	public Context getContext() {
		// Returns the activity, which is null once the controller has lost it, so
		// NotificationsCallback checks it before showing toasts.
		return getActivity();
	}

	@Override
	protected void onAttach(@NonNull View view) {
		super.onAttach(view);

		// Registration here is paired with unregistering in onDetach, because EventBus throws if
		// the same subscriber registers twice.
		EventBus.getDefault().register(this);

		ThemeUtils.setFont(ThemeUtils.FontStyle.bold, subscriptionBtn);
		ThemeUtils.setTextScale(getContext(), subscriptionBtn);
		subscriptionBtn.setTextColor(ThemeUtils.getColor(getContext(), ThemeUtils.ColorRole.primaryColor));
		subscriptionBtn.setBackgroundColor(ThemeUtils.getColor(getContext(), ThemeUtils.ColorRole.alternativeColor));
		subscriptionBtn.setOnClickListener(view1 -> {
			MainActivity activity = (MainActivity) getActivity();
			ControllerItem controllerItem = new ControllerItem(new TagController(), "TagController", true, false);
			activity.createDashboardItem(controllerItem);
		});
	}

	@NonNull
	@Override
	protected View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
		View view = inflater.inflate(R.layout.notifications_list_controller, container, false);
		// Binding before the view is returned means the fields are set by the time onAttach styles
		// the button.
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	protected void onDetach(@NonNull View view) {
		EventBus.getDefault().unregister(this);
		super.onDetach(view);
	}

	@Subscribe
	public void onEvent(RefreshEvent event) {
		// Any RefreshEvent redraws every row, which assumes initRecyclerView has already set the
		// adapter.
		recyclerView.getAdapter().notifyDataSetChanged();
	}

	@Override
	public void onNewViewStateInstance() {
		Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.alide_from_bottom);
		animation.setDuration(750);
		subscriptionBtn.startAnimation(animation);
		subscriptionBtn.setVisibility(View.VISIBLE);

		// The adapter must exist before loading starts, because applyLoadedPage calls
		// view.getAdapter().
		initRecyclerView();

		getPresenter().loadNotifications();
	}

	@Override
	public void onViewStateInstanceRestored(boolean instanceStateRetained) {
		// If the instance was not retained, the presenter starts empty. Page, response and items
		// are copied back before the adapter is created and reads them. A new view needs its
		// adapter either way.
		if (!instanceStateRetained) {
			getPresenter().setResponse(getViewState().getResponse());
			getPresenter().setItems(getViewState().getItems());
			getPresenter().setPage(getViewState().getPage());
		}
		initRecyclerView();
	}

	@Override
	public void refreshList() {
		recyclerView.getAdapter().notifyDataSetChanged();
	}

	@Override
	public NotificationsAdapter getAdapter() {
		return adapter;
	}

	@NonNull
	@Override
	public NotificationsPresenter createPresenter() {
		return new NotificationsPresenter(new ArrayList<>(), ApiClient.createService(ApiService.class));
	}

	@NonNull
	@Override
	public NotificationsViewState createViewState() {
		return new NotificationsViewState();
	}

	public void initRecyclerView() {

		// Each call makes a fresh adapter and layout manager for the view.
		adapter = new NotificationsAdapter(getPresenter(), getActivity());
		layoutManager = new LinearLayoutManager(getActivity());
		recyclerView.setAdapter(adapter);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				if (dy > 0) //check for scroll down
				{

					// Loads more only when scrolling down, when nothing is loading and when the
					// last row is visible. For example, with 20 rows and index 19 visible, 20 − 1
					// = 19 matches.
					if (!getPresenter().isLoading() && layoutManager.getItemCount() - 1 == layoutManager.findLastVisibleItemPosition()) {
						if (adapter.getOnLoadMoreListener() != null) {
							adapter.getOnLoadMoreListener().onLoadMore();
						}
						// The flag blocks further scroll triggers until a callback clears it.
						getPresenter().setLoading(true);
					}
				}
			}
		});

		adapter.setOnLoadMoreListener(() -> {
			// When the page count is used up, nothing is added or requested.
			if (getPresenter().hasMorePages()) {
				// Add a null item as the loading footer
				getPresenter().getItems().add(null);
				// After the add, count − 1 is the index of the null footer. applyLoadedPage or
				// applyFailedPage later removes it as the last item.
				adapter.notifyItemInserted(getPresenter().getItemCount() - 1);
				getPresenter().loadNotifications();
			}
		});
	}

	@Override
	public void showToast(String message) {
		// Showing the toast on the UI thread lets network callbacks call this.
		getActivity().runOnUiThread(() -> Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show());
	}
}
