/*
 * Holds one tour's list content and loads it. fetchExhibits posts the session token, language and
 * tour id to the API, and NestedResponseCallback stores the answer in exhibitData or, on failure,
 * calls loadCachedData to read the local Realm catalog. refreshView then asks the view to show
 * either the list or the empty state. Rows are all categories followed by all items, and
 * bindViewHolder maps a row index onto that order. Methods that reach the view do so only through
 * ifViewAttached.
 */
package mobi.telvonia.demo.controllers.nested.list;

import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.api.ApiService;

import io.realm.Realm;

import java.util.ArrayList;

import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.nested.list.model.CategoryEntry;
import mobi.telvonia.demo.controllers.nested.list.model.MediaEntry;
import mobi.telvonia.demo.controllers.nested.list.model.NestedContent;
import mobi.telvonia.demo.controllers.nested.list.recyclerview.NestedHolderCallback;
import mobi.telvonia.demo.controllers.offline.models.Catalog;
import mobi.telvonia.demo.utils.SessionUtils;

public class NestedPresenter extends MvpBasePresenter<NestedView> {
    /**
     * Package-private so NestedResponseCallback can set it. It is null until the first answer or
     * cached load, and both writers here replace null lists with empty ones, which getExhibitCount
     * relies on.
     */
    NestedContent exhibitData;
    private Integer tourId;
    private ApiService api;

    public NestedPresenter(Integer tourId, ApiService api) {
        this.tourId = tourId;
        this.api = api;
    }

    // Falls back to the locally stored catalog when the request fails.
    final void loadCachedData() {
        // Only the first stored Catalog is used. copyFromRealm makes a detached copy, so the
        // content outlives the close below. With no catalog stored, exhibitData keeps its old
        // value and only the loading indicators are hidden.
        ifViewAttached(view -> {
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            Catalog catalog = realm.where(Catalog.class).findFirst();
            if (catalog != null) {
                exhibitData = new NestedContent(realm.copyFromRealm(catalog), tourId);
                if (exhibitData.getCategories() == null) {
                    exhibitData.setCategories(new ArrayList<>());
                }
                if (exhibitData.getItems() == null) {
                    exhibitData.setItems(new ArrayList<>());
                }
                refreshView();
            }
            realm.commitTransaction();
            realm.close();

            view.hideRefresh();
            view.hideProgressBar();
        });
    }

    public void refreshView() {
        ifViewAttached(view -> {
            // The null check must come before getExhibitCount, which reads exhibitData without
            // one.
            if (exhibitData != null && getExhibitCount() > 0) {
                view.showExhibits();
            } else {
                view.showEmptyState();
            }

            view.hideRefresh();
            view.hideProgressBar();
        });
    }

    public void setLoading(boolean loading) {
    }

    public void saveViewState() {
        ifViewAttached(view -> view.saveScrollPosition());
    }

    public void fetchExhibits() {

        ifViewAttached(view -> {
            JsonObject bodyMap = new JsonObject();

            bodyMap.add("token", new Gson().toJsonTree(SessionUtils.getInstance(view.getContext()).getToken(view.getContext())));
            bodyMap.add("lang", new Gson().toJsonTree(ThisApplication.getInstance().getSettings().getLanguage()));
            // tourId.toString() needs the tour id to be set.
            bodyMap.add("id", new Gson().toJsonTree(tourId.toString()));

            retrofit2.Call<NestedContent> call = api.getCategoryList(bodyMap);
            // enqueue runs asynchronously; the callback keeps this presenter and the view captured
            // at this moment.
            call.enqueue(new NestedResponseCallback(this, view));
        });

    }

    /**
     * Row count, for example 3 categories and 5 items give 8 rows.
     */
    public int getExhibitCount() {
        return exhibitData.getItems().size()
                + exhibitData.getCategories().size();
    }

    public void bindViewHolder(int position, NestedHolderCallback holderCallback, Context context) {
        // With 3 categories, positions 0 to 2 bind categories and position 4 binds item 4 - 3 = 1.
        // The last argument of setOnItemClick is 2 for a category and 1 for an item.
        if (position < getExhibitData().getCategories().size()) {
            CategoryEntry item = exhibitData.getCategories().get(position);
            holderCallback.updateStyle(position);
            holderCallback.loadImage(item.getImage());
            holderCallback.setTitle(item.getTitle());
            holderCallback.setOnItemClick(Long.valueOf(item.getId().intValue()), item.getTitle(), context, 2);

        } else {
            MediaEntry media = exhibitData.getItems().get(position - exhibitData.getCategories().size());
            holderCallback.updateStyle(position);
            // The image load is skipped for an item without media.
            if (media.getMedia() != null) {
                holderCallback.loadImage(media.getMedia().getUrl());
            }
            holderCallback.setTitle(media.getTitle());
            holderCallback.setOnItemClick(Long.valueOf(media.getId().intValue()), media.getTitle(), context, 1);
        }
    }

    public NestedContent getExhibitData() {
        return exhibitData;
    }

    public void setExhibitData(NestedContent exhibitData) {
        this.exhibitData = exhibitData;
    }
}
