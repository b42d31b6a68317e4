package mobi.telvonia.demo.controllers.base.base_details;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import app.api.ApiService;

/**
 * Loads one item by id and shows it. The item is public because the request callbacks, which
 * live beside the subclasses, set it.
 */
public abstract class BaseDetailsPresenter<V extends BaseDetailsView, I extends BaseDetailsItem> extends MvpBasePresenter<V> {

    protected final ApiService apiService;
    protected final Integer itemId;

    /**
     * The loaded item; null until a request or the local store gives one.
     */
    public I item;

    public BaseDetailsPresenter(ApiService apiService, Integer itemId) {
        this.apiService = apiService;
        this.itemId = itemId;
    }

    public I getItem() {
        return item;
    }

    /**
     * Requests the item; the controller calls it on a new view state.
     */
    public abstract void loadDetails();

    /**
     * Pushes the item to the attached view.
     */
    public abstract void showDetails();

    /**
     * ifViewAttached for callers outside the presenter (Mosby's is protected final).
     */
    public void runIfViewAttached(ViewAction<V> action) {
        ifViewAttached(action);
    }
}
