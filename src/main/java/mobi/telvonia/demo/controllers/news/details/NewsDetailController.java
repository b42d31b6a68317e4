/*
 * Builds the news details screen. It inflates the layout and binds its views, then creates a
 * presenter that loads the news for itemId through an ApiService made by ApiClient. Its view state
 * is a NewsDetailData, which lets the base controller keep the loaded news when the screen is
 * rebuilt.
 */
package mobi.telvonia.demo.controllers.news.details;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import app.api.ApiClient;
import app.api.ApiService;
import mobi.telvonia.demo.controllers.base.base_details.BaseDetailsController;
import mobi.telvonia.demo.controllers.news.details.model.NewsDetailData;
import mobi.telvonia.demo.controllers.news.details.model.NewsDetailViewState;
import mobi.telvonia.thevoiceofhistory.R;

/**
 * One news: its media, title and text.
 */
public class NewsDetailController extends BaseDetailsController<NewsDetailData, NewsDetailView, NewsDetailPresenter, NewsDetailViewState> implements NewsDetailView {

    @NonNull
    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        View view = inflater.inflate(R.layout.news_detail_controller, container, false);
        // Binds this controller's annotated views to the freshly inflated layout before the view
        // is handed back.
        ButterKnife.bind(this, view);
        return view;
    }

    @NonNull
    @Override
    public NewsDetailPresenter createPresenter() {
        // itemId is read only when the presenter is built, so it must already be set on the
        // controller by then.
        return new NewsDetailPresenter(ApiClient.createService(ApiService.class), itemId);
    }

    @NonNull
    @Override
    public NewsDetailData createViewState() {
        return new NewsDetailData();
    }
}
