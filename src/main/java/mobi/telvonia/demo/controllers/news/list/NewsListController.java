/*
 * Shows the news list in a RecyclerView whose adapter reads every row from NewsListPresenter. On a
 * fresh view state it starts a load from the server. On a restore it either reuses the rows of the
 * retained presenter or copies them back from the saved NewsViewState. Whenever the presenter gets
 * new rows, showNews copies them into the view state and redraws the list.
 */
package mobi.telvonia.demo.controllers.news.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.mosby3.conductor.viewstate.MvpViewStateController;

import app.api.ApiClient;
import app.api.ApiService;
import mobi.telvonia.demo.controllers.news.list.model.NewsViewState;
import mobi.telvonia.demo.controllers.news.list.recyclerview.NewsAdapter;
import mobi.telvonia.thevoiceofhistory.R;

/**
 * The news list; a row opens the news' details.
 */
public class NewsListController extends MvpViewStateController<NewsListView, NewsListPresenter, NewsViewState> implements NewsListView {

	private RecyclerView recyclerView;

	@NonNull
	@Override
	protected View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
		// The layout's root must itself be the RecyclerView, or this cast fails.
		recyclerView = (RecyclerView) inflater.inflate(R.layout.news_list_controller, container, false);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		return recyclerView;
	}

	@Override
	public void onNewViewStateInstance() {
		// The adapter is set before loadNews, so that getAdapter() in showNews is not null when
		// the reply arrives.
		recyclerView.setAdapter(new NewsAdapter(getPresenter(), getActivity()));
		getPresenter().loadNews();
	}

	/**
	 * A retained presenter still has its rows; restored from the Bundle they come from the view
	 * state.
	 */
	@Override
	public void onViewStateInstanceRestored(boolean instanceStateRetained) {
		recyclerView.setAdapter(new NewsAdapter(getPresenter(), getActivity()));
		// When the instance was retained, the presenter still holds its rows. Only after a restore
		// from the Bundle is the presenter new and empty, so only then are the rows copied back
		// from the view state.
		if (!instanceStateRetained) {
			getPresenter().setItems(getViewState().getList());
		}
	}

	@Override
	public void showNews() {
		// Keeps the view state in step with the presenter, so a later restore finds the same rows.
		getViewState().setList(getPresenter().getItems());
		recyclerView.getAdapter().notifyDataSetChanged();
	}

	@NonNull
	@Override
	public NewsListPresenter createPresenter() {
		return new NewsListPresenter(ApiClient.createService(ApiService.class));
	}

	@NonNull
	@Override
	public NewsViewState createViewState() {
		return new NewsViewState();
	}
}
