/*
 * Fetches one news article from news/details and pushes it to the view. loadDetails posts the item
 * id and the app's current language as a JSON body. A successful reply with a body goes into the
 * inherited item field, and then showDetails runs. showDetails fills the title, text and media
 * only while a view is attached.
 */
package mobi.telvonia.demo.controllers.news.details;

import android.util.Log;

import com.google.gson.JsonObject;

import app.api.ApiService;
import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.base.base_details.BaseDetailsPresenter;
import mobi.telvonia.demo.controllers.news.details.model.NewsDetailViewState;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads one news (news/details) by id in the current language and shows it.
 */
public class NewsDetailPresenter extends BaseDetailsPresenter<NewsDetailView, NewsDetailViewState> {

    public NewsDetailPresenter(ApiService apiService, Integer itemId) {
        super(apiService, itemId);
    }

    @Override
    public void loadDetails() {
        JsonObject body = new JsonObject();
        body.addProperty("id", itemId);
        // The language is read on every call, so a reload after the language changes asks for the
        // article in the new language.
        body.addProperty("lang", ThisApplication.getInstance().getSettings().getLanguage());
        apiService.getNewsDetails(body).enqueue(new Callback<NewsDetailViewState>() {
            @Override
            public void onResponse(Call<NewsDetailViewState> call, Response<NewsDetailViewState> response) {
                // An error status or an empty body leaves item and the screen as they were, and no
                // retry follows.
                if (response.isSuccessful() && response.body() != null) {
                    item = response.body();
                    showDetails();
                }
            }

            @Override
            public void onFailure(Call<NewsDetailViewState> call, Throwable t) {
                // A network failure is only logged, and the screen keeps whatever it already
                // shows.
                Log.e("News", "news/details failed", t);
            }
        });
    }

    @Override
    public void showDetails() {
        // The update is skipped when no view is attached, for example when the reply arrives after
        // the screen has closed.
        ifViewAttached(view -> {
            view.setTitle(item.getTitle());
            view.setDescription(item.getContent());
            view.showMedia(item.getMedia());
        });
    }
}
