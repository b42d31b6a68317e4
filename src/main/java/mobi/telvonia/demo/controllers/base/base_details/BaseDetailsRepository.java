package mobi.telvonia.demo.controllers.base.base_details;

import android.os.Bundle;

import com.google.gson.Gson;
import com.hannesdorfmann.mosby3.mvp.viewstate.RestorableViewState;

/**
 * The view state of a details screen: keeps the shown item, saved as JSON of the given class.
 * Applying it does nothing to the view itself; the controller hands the item back to its
 * presenter, which shows it.
 */
public class BaseDetailsRepository<V extends BaseDetailsView, I extends BaseDetailsItem> implements RestorableViewState<V> {

    private static final String KEY_ITEM = "BaseDetailsRepository.item";

    private final Class<I> type;
    private I item;

    public BaseDetailsRepository(Class<I> type) {
        this.type = type;
    }

    public I getItem() {
        return item;
    }

    public void setItem(I item) {
        this.item = item;
    }

    @Override
    public void apply(V view, boolean retained) {
    }

    @Override
    public void saveInstanceState(Bundle out) {
        if (item != null) {
            out.putString(KEY_ITEM, new Gson().toJson(item));
        }
    }

    @Override
    public RestorableViewState<V> restoreInstanceState(Bundle in) {
        String json = in.getString(KEY_ITEM);
        if (json == null) {
            return null;
        }
        item = new Gson().fromJson(json, type);
        return this;
    }
}
