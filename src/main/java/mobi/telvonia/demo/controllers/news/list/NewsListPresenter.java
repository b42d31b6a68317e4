/*
 * Holds the news rows and serves them to the list's adapter. loadNews posts the current language
 * to news/list. setItems replaces the rows with the reply and calls showNews on an attached view.
 * The adapter then asks for the count, has each row bound to its holder, and gets a fade-in no
 * more than once per position.
 */
package mobi.telvonia.demo.controllers.news.list;

import android.content.Context;
import android.util.Log;
import android.view.animation.AlphaAnimation;

import com.google.gson.JsonObject;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiService;
import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.news.list.model.NewsItem;
import mobi.telvonia.demo.controllers.news.list.recyclerview.NewsHolderView;
import mobi.telvonia.demo.start_section.data.model.app.AppInfo;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Owns the news rows (news/list in the current language) and binds them to their holders.
 */
public class NewsListPresenter extends MvpBasePresenter<NewsListView> {

	private final ApiService api;
	/**
	 * Starts empty, so getItemCount returns 0 until the first reply arrives.
	 */
	private List<NewsItem> items = new ArrayList<>();

	/**
	 * Rows up to this position have played their entrance animation.
	 */
	private int lastAnimated = -1;

	public NewsListPresenter(ApiService api) {
		this.api = api;
	}

	public void loadNews() {
		JsonObject body = new JsonObject();
		body.addProperty("lang", ThisApplication.getInstance().getSettings().getLanguage());
		// The call runs asynchronously, so loadNews returns before any rows change.
		api.getNewsList(body).enqueue(new Callback<List<NewsItem>>() {
			@Override
			public void onResponse(Call<List<NewsItem>> call, Response<List<NewsItem>> response) {
				// An error status or an empty body keeps the current rows.
				if (response.isSuccessful() && response.body() != null) {
					setItems(response.body());
				}
			}

			@Override
			public void onFailure(Call<List<NewsItem>> call, Throwable t) {
				Log.e("News", "news/list failed", t);
			}
		});
	}

	public List<NewsItem> getItems() {
		return items;
	}

	public void setItems(List<NewsItem> items) {
		// A null list becomes an empty one, so getItemCount and bindItem never meet null. A
		// non-null list is stored as given, so the controller's view state and this presenter hold
		// the same list.
		this.items = items != null ? items : new ArrayList<>();
		ifViewAttached(NewsListView::showNews);
	}

	public int getItemCount() {
		return items.size();
	}

	public void bindItem(int position, NewsHolderView holder, Context context) {
		NewsItem item = items.get(position);
		holder.setTitle(item.getTitle());
		holder.setDate(item.getDate());
		holder.setLead(item.getLead());
		holder.loadImage(AppInfo.buildImageUrl(item.getImage()));
		holder.applyRowStripe(position);
		// getId() must not be null here, because longValue() on null throws.
		holder.bindClick(item.getId().longValue(), context);
	}

	public void animateItem(int position, NewsHolderView holder) {
		// Only positions beyond the farthest one already faded get a fade-in. For example, after
		// rows 0 to 5 have faded, scrolling back to row 3 plays nothing, while row 6 fades and
		// sets lastAnimated to 6. setItems does not reset this value.
		if (position > lastAnimated) {
			holder.playFadeIn(new AlphaAnimation(0, 1));
			lastAnimated = position;
		}
	}

	public void clearItemAnimation(NewsHolderView holder) {
		holder.clearAnimation();
	}

	/**
	 * A row's tap was set up; the row opens its details itself.
	 */
	public void onClickBound() {
	}
}
