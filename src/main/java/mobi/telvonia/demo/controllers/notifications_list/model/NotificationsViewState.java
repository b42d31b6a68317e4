package mobi.telvonia.demo.controllers.notifications_list.model;

import com.hannesdorfmann.mosby3.mvp.viewstate.ViewState;

import java.util.List;

import mobi.telvonia.demo.controllers.notifications_list.NotificationsView;

/**
 * The list's paging state as the presenter last had it: the next page, the last reply and the
 * items.
 */
public class NotificationsViewState implements ViewState<NotificationsView> {

	private Integer page;
	private NotificationsResponse response;
	private List<NotificationItem> items;

	public Integer getPage() {
		return page;
	}

	public void setPage(Integer page) {
		this.page = page;
	}

	public NotificationsResponse getResponse() {
		return response;
	}

	public void setResponse(NotificationsResponse response) {
		this.response = response;
	}

	public List<NotificationItem> getItems() {
		return items;
	}

	public void setItems(List<NotificationItem> items) {
		this.items = items;
	}

	@Override
	public void apply(NotificationsView view, boolean retained) {
	}
}
