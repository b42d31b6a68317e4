package mobi.telvonia.demo.controllers.news.list;

import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * The news list: shows the presenter's rows.
 */
public interface NewsListView extends MvpView {

	void showNews();
}
