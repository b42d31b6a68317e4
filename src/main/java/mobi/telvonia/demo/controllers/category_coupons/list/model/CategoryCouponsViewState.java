/*
 * Keeps the category list, the coupon list and the selected category position across Android state
 * saving, as a Mosby restorable view state. saveInstanceState writes each of the three as a Gson
 * JSON string under its own bundle key. restoreInstanceState reads the same three keys back and
 * rebuilds both lists as ArrayLists, so the key names in the two methods must stay in step. apply
 * leaves the view untouched, so restored data reaches it only through the getters.
 */
package mobi.telvonia.demo.controllers.category_coupons.list.model;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hannesdorfmann.mosby3.mvp.viewstate.RestorableViewState;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import mobi.telvonia.demo.controllers.category_coupons.list.CategoriesView;

public class CategoryCouponsViewState implements RestorableViewState<CategoriesView> {

    private List<Category> categories = new ArrayList<>();
    private List<Coupon> coupons = new ArrayList<>();
    private Integer categoryPosition;

    public CategoryCouponsViewState() {
        super();
    }

    public void setCategoryPosition(Integer position) {
        categoryPosition = position;
    }

    public Integer getCategoryPosition() {
        // A null position, as before any set call, reads as 0, the first category.
        return (categoryPosition == null) ? 0 : categoryPosition;
    }

    @Override
    public void apply(CategoriesView view, boolean retained) {
        // do nothing
    }

    @Override
    public RestorableViewState<CategoriesView> restoreInstanceState(Bundle bundle) {
        // The TypeToken carries the generic element type, which a raw Collection class cannot give
        // Gson; without it the elements would not come back as Category objects.
        Type type = new TypeToken<Collection<Category>>(){}.getType();
        Collection<Category> mappedCategories = new Gson().fromJson(bundle.getString("Categories_LIST"), type);
        categories = new ArrayList<>(mappedCategories);

        type = new TypeToken<Collection<Coupon>>(){}.getType();
        Collection<Coupon> mappedCoupons = new Gson().fromJson(bundle.getString("Coupons_LIST"), type);
        coupons = new ArrayList<>(mappedCoupons);
        // A null position is saved as the JSON text null and read back as null, which
        // getCategoryPosition then turns into 0.
        categoryPosition = new Gson().fromJson(bundle.getString("RV_POSITION_Categories"), Integer.class);
        return this;
    }

    @Override
    public void saveInstanceState(Bundle bundle) {
        bundle.putString("Categories_LIST", new Gson().toJson(categories));
        bundle.putString("Coupons_LIST", new Gson().toJson(coupons));
        bundle.putString("RV_POSITION_Categories", new Gson().toJson(categoryPosition));
    }

    public List<Coupon> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<Coupon> coupons) {
        this.coupons = coupons;
    }
}
