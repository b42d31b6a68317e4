/*
 * Feeds the news RecyclerView by asking NewsListPresenter for the item count and for binding and
 * animating each row. The adapter itself only inflates rows and clears a row's animation when it
 * leaves the window.
 */
package mobi.telvonia.demo.controllers.news.list.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import mobi.telvonia.demo.controllers.news.list.NewsListPresenter;
import mobi.telvonia.thevoiceofhistory.R;

public class NewsAdapter extends RecyclerView.Adapter<NewsHolder> {

	private final NewsListPresenter presenter;
	private Context context;

	public NewsAdapter(NewsListPresenter presenter, Context context) {
		this.presenter = presenter;
		this.context = context;
	}

	@Override
	public void onBindViewHolder(NewsHolder holder, int position) {
		// Binding runs before animating, so a row's content is set before its animation starts.
		presenter.bindItem(position, holder, context);
		presenter.animateItem(position, holder);
	}

	@Override
	public int getItemCount() {
		return presenter.getItemCount();
	}

	@Override
	public NewsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView adds the row itself, while the parent still
		// supplies its layout params.
		View v = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.news_item_new, parent, false);
		return new NewsHolder(v, context, presenter);
	}

	@Override
	public void onViewDetachedFromWindow(@NonNull NewsHolder holder) {
		super.onViewDetachedFromWindow(holder);
		presenter.clearItemAnimation(holder);
	}
}
