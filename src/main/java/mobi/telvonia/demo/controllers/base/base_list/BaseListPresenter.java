package mobi.telvonia.demo.controllers.base.base_list;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import java.util.List;

import app.api.ApiService;

/**
 * Holds a list screen's items and fills its rows. The items are public because the request
 * callbacks, which live beside the subclasses, set them.
 */
public abstract class BaseListPresenter<LV extends MvpView, I, HV extends BaseListView> extends MvpBasePresenter<LV> {

    public List<I> items;
    protected final ApiService apiService;

    public BaseListPresenter(List<I> items, ApiService apiService) {
        this.items = items;
        this.apiService = apiService;
    }

    public List<I> getItems() {
        return items;
    }

    public void setItems(List<I> items) {
        this.items = items;
    }

    /**
     * Tells the attached list screen to show the items.
     */
    public abstract void showItems();

    /**
     * Fills the row at position; BaseListAdapter calls it for every bound row.
     */
    public abstract void bindItemView(int position, HV holder);
}
