/*
 * Lists what the presenter and callback need from the screen: the view state for paging, the
 * adapter, a context, a full refresh and toasts.
 */
package mobi.telvonia.demo.controllers.notifications_list;

import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import mobi.telvonia.demo.controllers.notifications_list.adapter.NotificationsAdapter;
import mobi.telvonia.demo.controllers.notifications_list.model.NotificationsViewState;

public interface NotificationsView extends MvpView {

	NotificationsViewState getNotificationsViewState();

	void showToast(String message);

	Context getContext();

	void refreshList();

	NotificationsAdapter getAdapter();
}
