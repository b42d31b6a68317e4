/*
 * Adapter for the notifications list that keeps no data of its own: the count, view types, binding
 * and animation all go through NotificationsPresenter. A null entry in the presenter's items
 * becomes a loading row. Any other entry becomes a NotificationHolder, which the presenter binds
 * and fades in. The load-more listener is only stored here for callers to read back; this class
 * never calls it.
 */
package mobi.telvonia.demo.controllers.notifications_list.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import mobi.telvonia.demo.controllers.notifications_list.NotificationsPresenter;
import mobi.telvonia.demo.controllers.notifications_list.recyclerview.holders.NotificationHolder;
import mobi.telvonia.thevoiceofhistory.R;

/**
 * The notification rows; the presenter owns the items and binds them. A null item is the loading
 * footer shown while the next page loads.
 */
public class NotificationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private static final int TYPE_ITEM = 0;
	private static final int TYPE_LOADING = 1;

	/**
	 * Asked for the next page when the list is scrolled to its end.
	 */
	public interface OnLoadMoreListener {
		void onLoadMore();
	}

	private final NotificationsPresenter presenter;
	private final Activity activity;
	private OnLoadMoreListener onLoadMoreListener;

	public NotificationsAdapter(NotificationsPresenter presenter, Activity activity) {
		this.presenter = presenter;
		this.activity = activity;
	}

	public OnLoadMoreListener getOnLoadMoreListener() {
		return onLoadMoreListener;
	}

	public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
		this.onLoadMoreListener = onLoadMoreListener;
	}

	@Override
	public int getItemViewType(int position) {
		// A null item marks the loading footer. For example, items [a, b, null] give the types 0,
		// 0 and 1.
		return presenter.getItems().get(position) == null ? TYPE_LOADING : TYPE_ITEM;
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(activity);
		if (viewType == TYPE_LOADING) {
			// The subclass is anonymous because RecyclerView.ViewHolder is abstract. The loading
			// row needs no fields or binding.
			return new RecyclerView.ViewHolder(inflater.inflate(R.layout.notification_loading_item, parent, false)) {
			};
		}
		return new NotificationHolder(inflater.inflate(R.layout.notification_item, parent, false));
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		// Loading rows are skipped because they have nothing to bind.
		if (holder instanceof NotificationHolder) {
			presenter.bindItem(position, holder);
			presenter.fadeInItem(position, holder);
		}
	}

	@Override
	public int getItemCount() {
		return presenter.getItemCount();
	}

	@Override
	public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
		super.onViewDetachedFromWindow(holder);
		// Clearing the animation when a row leaves the window keeps a half-played fade from
		// carrying over when the holder is reused.
		presenter.clearItemAnimation(holder);
	}
}
