/*
 * Holds the notification list's paging state: the next page number, the last successful reply, the
 * items, a loading flag and the last faded-in position. loadNotifications sends an asynchronous
 * request. NotificationsCallback stores the reply, advances the page and then calls
 * applyLoadedPage or applyFailedPage. Both of these remove the loading footer and clear the flag.
 */
package mobi.telvonia.demo.controllers.notifications_list;

import android.view.animation.AlphaAnimation;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import app.api.ApiService;

import java.util.List;

import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.notifications_list.model.NotificationItem;
import mobi.telvonia.demo.controllers.notifications_list.model.NotificationsResponse;
import mobi.telvonia.demo.controllers.notifications_list.recyclerview.holders.AnimatableHolder;
import mobi.telvonia.demo.controllers.notifications_list.recyclerview.holders.NotificationHolder;
import mobi.telvonia.demo.utils.SessionUtils;

public class NotificationsPresenter extends MvpBasePresenter<NotificationsView> {

	private ApiService api;

	/**
	 * The next page to request. It starts at 1, and the callback adds one after each successful
	 * page.
	 */
	Integer page = 1;
	/**
	 * The last successful reply, whose page count decides hasMorePages.
	 */
	NotificationsResponse response;

	private List<NotificationItem> items;

	private boolean loading = false;

	/**
	 * The highest position faded in so far. It starts at −1 so that position 0 also fades.
	 */
	private int lastPosition = -1;

	public NotificationsPresenter(List<NotificationItem> items, ApiService api) {
		this.items = items;
		this.api = api;
	}

	final void applyLoadedPage() {
		// None of this runs, including clearing loading, while no view is attached.
		ifViewAttached(view -> {
			view.getNotificationsViewState().setPage(getPage());
			view.getNotificationsViewState().setResponse(getResponse());
			view.getNotificationsViewState().setItems(getItems());

			// On the first page the list is empty, so nothing is removed. On later pages the last
			// item is the null footer the load-more listener added.
			if (items.size() > 0) {
				items.remove(items.size() - 1);
				// After removal the size equals the removed index: with 11 items and the footer at
				// 10, the size becomes 10 and position 10 is notified.
				view.getAdapter().notifyItemRemoved(items.size());
			}

			items.addAll(response.getItems());

			view.refreshList();

			loading = false;
		});
	}

	/**
	 * A page that did not come: its loading footer goes and paging may start again.
	 */
	final void applyFailedPage() {
		// The footer is removed whether or not a view is attached, but the adapter is told only
		// when one is.
		if (items.size() > 0) {
			items.remove(items.size() - 1);
			ifViewAttached(view -> view.getAdapter().notifyItemRemoved(items.size()));
		}
		// Cleared either way, so scrolling can start another load.
		loading = false;
	}

	public void fadeInItem(int position, RecyclerView.ViewHolder viewHolder) {
		// Only positions past the highest one seen fade in, so after 0–5 have appeared, rebinding
		// 3 does nothing and 6 fades.
		if (position > lastPosition) {
			NotificationHolder holder = (NotificationHolder) viewHolder;
			AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
			alphaAnimation.setDuration(500);
			alphaAnimation.setFillAfter(true);
			holder.playFadeIn(alphaAnimation);
			lastPosition = position;
		}
	}

	public Integer getPage() {
		return page;
	}

	public int getItemCount() {
		// Guards against a null list passed in through setItems.
		if (items == null) {
			return 0;
		}
		return items.size();
	}

	public List<NotificationItem> getItems() {
		return items;
	}

	public boolean isLoading() {
		return loading;
	}

	public void loadNotifications() {
		ifViewAttached(view -> {
			JsonObject params = new JsonObject();
			// The flag is set before the request goes out, and a callback clears it.
			loading = true;
			params.add("token", new Gson().toJsonTree(SessionUtils.getInstance(view.getContext()).getToken(view.getContext())));
			params.add("page", new Gson().toJsonTree(page));
			params.add("lang", new Gson().toJsonTree(ThisApplication.getInstance().getSettings().getLanguage()));
			// The call is queued asynchronously, and the callback receives this presenter and the
			// view attached at send time.
			api.getNotificationList(params).enqueue(new NotificationsCallback(NotificationsPresenter.this, view));
		});
	}

	public NotificationsResponse getResponse() {
		return response;
	}

	public void bindItem(int position, RecyclerView.ViewHolder viewHolder) {
		NotificationItem item = items.get(position);
		NotificationHolder holder = (NotificationHolder) viewHolder;
		holder.setDate(item.getDate());
		holder.setTitle(item.getTitle());
		holder.setItemId(item.getId());
		holder.setContent(item.getContent());
		holder.setImage(item.getImage());
	}

	public void startItemAnimation(int position, RecyclerView.ViewHolder holder) {
		((AnimatableHolder) holder).setAnimating(true);
	}

	public void clearItemAnimation(RecyclerView.ViewHolder holder) {
		// The type check skips holders of other kinds, such as a footer row.
		if (holder instanceof NotificationHolder) {
			((NotificationHolder) holder).clearAnimation();
		}
	}

	public boolean hasMorePages() {
		// With a page count of 3, loading pages 1 and 2 leaves page at 3, so 3 >= 3 allows one
		// more. After that page is 4, and paging stops.
		return response != null && response.getPageCount() >= page;
	}

	public void setItems(List<NotificationItem> items) {
		this.items = items;
	}

	public void setPage(Integer page) {
		this.page = page;
	}

	public void setResponse(NotificationsResponse response) {
		this.response = response;
	}

	public void setLoading(boolean loading) {
		this.loading = loading;
	}

}
