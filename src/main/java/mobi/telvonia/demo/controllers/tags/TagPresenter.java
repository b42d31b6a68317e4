package mobi.telvonia.demo.controllers.tags;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

import app.api.ApiService;
import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.category_coupons.list.model.Category;
import mobi.telvonia.demo.controllers.tags.chip.TagChipView;
import mobi.telvonia.demo.utils.SessionUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TagPresenter extends MvpBasePresenter<TagView> {

    private ApiService api;

    /**
     * Written by TagTagsCallback and null until the first load with a non-null body.
     */
    List<Integer> tagIds;
    List<Category> chips;

    public TagPresenter(List<Category> chips, ApiService api) {
        this.chips = chips;
        this.api = api;
    }

    public List<Integer> getTagIds() {
        return tagIds;
    }

    public List<Category> getChips() {
        return chips;
    }

    public void setRefreshing(final boolean refreshing) {

    }

    /**
     * Loads this presenter's tag ids. Runs asynchronously, communication is done over callbacks.
     */
    public void loadTags() {
        // Nothing is requested while no view is attached.
        ifViewAttached(view -> {
            final JsonObject payload = new JsonObject();

            payload.add("uuid", new Gson().toJsonTree(SessionUtils.getInstance(view.getContext()).getUuid()));
            // The language is always sent as "pl".
            payload.add("lang", new Gson().toJsonTree("pl"));

            api.getTagSubscriptionUsers(payload).enqueue(new TagTagsCallback(this, view));
        });

    }

    /**
     * Stores the coupon categories of tags/list, then loads the tag ids; the chips are made from
     * the stored categories, so without an answer the ones stored before are shown.
     */
    public void loadCategories() {
        ifViewAttached(view -> {
            final JsonObject payload = new JsonObject();
            payload.add("lang", new Gson().toJsonTree(ThisApplication.getInstance().getSettings().getLanguage()));

            api.getTagList(payload).enqueue(new Callback<List<Category>>() {
                @Override
                public void onResponse(Call<List<Category>> call, Response<List<Category>> response) {
                    if (response.body() != null) {
                        SessionUtils.saveList(Category.class, response.body());
                    }
                    loadTags();
                }

                @Override
                public void onFailure(Call<List<Category>> call, Throwable t) {
                    loadTags();
                }
            });
        });
    }



    /**
     * Binds the category at the given position to the chip and sets its checked state
     *
     * @param index position of the category in the chip list
     * @param chip TagChip to bind
     */
    public void bindChip(int index, TagChipView chip) {

        // index must be within chips, and tagIds must already be loaded.
        Category category = chips.get(index);
        chip.setTitle(category.getCategoryName());
        chip.setCategoryData(category.getCategoryId(), category.getColorValue());
        // State is cleared first, so the checked state comes only from the fetched ids.
        chip.clearState();

        if (tagIds.contains(category.getCategoryId())) {
            chip.setChipChecked(category.getColorValue());
        } else {
            chip.setChipUnchecked(category.getColorValue());
        }
    }

    /**
     * Sends the tag id as a string, and TagNoOpCallback ignores the result.
     */
    public void updateTag(Integer id) {

        ifViewAttached(view -> {

            final JsonObject payload = new JsonObject();
            payload.add("uuid", new Gson().toJsonTree(SessionUtils.getInstance(view.getContext()).getUuid()));
            payload.add("tag_id", new Gson().toJsonTree(id.toString()));

            api.getTagSubscription(payload).enqueue(new TagNoOpCallback(TagPresenter.this));

        });
    }



    /**
     * Replaces the list reference instead of copying its contents.
     */
    public void setChips(List<Category> chips) {
        this.chips = chips;
    }
}
