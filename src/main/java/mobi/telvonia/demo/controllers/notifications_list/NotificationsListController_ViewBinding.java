/*
 * Connects NotificationsListController's recycler view and subscription button to views found by
 * id in the inflated layout. unbind sets both fields back to null.
 */
package mobi.telvonia.demo.controllers.notifications_list;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mobi.telvonia.thevoiceofhistory.R;

public class NotificationsListController_ViewBinding implements Unbinder {
	private NotificationsListController target;

	@UiThread
	public NotificationsListController_ViewBinding(NotificationsListController target, View source) {
		this.target = target;

		// Throws if either id is missing or the view has another type, naming the field in the
		// message.
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.notifications_list_recycler_view, "field 'recyclerView'", RecyclerView.class);
		target.subscriptionBtn = Utils.findRequiredViewAsType(source, R.id.notification_btn_subscription, "field 'subscriptionBtn'", AppCompatButton.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		NotificationsListController target = this.target;
		// A second unbind throws, and the target reference is dropped before its fields are
		// cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.recyclerView = null;
		target.subscriptionBtn = null;
	}
}
