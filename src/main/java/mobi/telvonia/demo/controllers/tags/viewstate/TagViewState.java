/*
 * Holds the categories shown as chips on the tag screen. The list is final and handed out
 * directly, so callers fill and clear it in place. apply leaves the view unchanged.
 */
package mobi.telvonia.demo.controllers.tags.viewstate;

import com.hannesdorfmann.mosby3.mvp.viewstate.ViewState;

import java.util.ArrayList;
import java.util.List;

import mobi.telvonia.demo.controllers.category_coupons.list.model.Category;
import mobi.telvonia.demo.controllers.tags.TagView;

/**
 * The tag screen's chips.
 */
public class TagViewState implements ViewState<TagView> {

    private final List<Category> chips = new ArrayList<>();

    public List<Category> getChips() {
        return chips;
    }

    @Override
    public void apply(TagView view, boolean retained) {
    }
}
