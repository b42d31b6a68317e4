/*
 * Shows the tag subscription screen: a themed header with an image taken from the tags module, and
 * a ChipGroup with one TagChip per coupon category. On a fresh view state it asks TagPresenter to
 * load categories, which in turn loads the user's subscribed tag ids. TagTagsCallback then calls
 * populateChips, and each chip is bound by index against the presenter's list. The EventBus
 * registration made in onAttach is undone in onDetach, and the bottom button goes back.
 */
package mobi.telvonia.demo.controllers.tags;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.chip.ChipGroup;
import com.hannesdorfmann.mosby3.conductor.viewstate.MvpViewStateController;

import java.util.ArrayList;

import app.api.ApiClient;
import app.api.ApiService;
import app.shared.core.events.AppEvent;
import mobi.telvonia.demo.activities.main.ModuleScreens;
import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.category_coupons.list.model.Category;
import mobi.telvonia.demo.controllers.dashboard.layout_schemas.model.SchemaItem;
import mobi.telvonia.demo.controllers.dashboard.layout_schemas.model.SchemaItemBuilder;
import mobi.telvonia.demo.controllers.tags.chip.TagChip;
import mobi.telvonia.demo.controllers.tags.viewstate.TagViewState;
import mobi.telvonia.demo.start_section.data.model.Module;
import mobi.telvonia.demo.utils.ThemeUtils;
import mobi.telvonia.thevoiceofhistory.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Controller that displays a screen, where user may (un)subscribe coupons tag announcements
 */

public class TagController extends MvpViewStateController<TagView, TagPresenter, TagViewState> implements TagView {


    @BindView(R.id.tag_chip_container) protected LinearLayout container;
    @BindView(R.id.tag_chip_group) protected ChipGroup chipGroup;
    @BindView(R.id.tag_chip_color_container) protected LinearLayout containerColor;
    @BindView(R.id.affiliation_image) protected ImageView imageView;
    @BindView(R.id.tag_chip_title) protected TextView title;
    @BindView(R.id.tag_chip_description) protected TextView description;
    @BindView(R.id.tag_chip_divider)  protected View divider;
    @BindView(R.id.tag_chip_btn) protected AppCompatButton downBtn;

    @Override
    public Context getContext() {
        // Returns the application context, which the presenter uses to read the session uuid.
        return getApplicationContext();
    }

    @Override
    protected void onAttach(@NonNull final View view) {
        super.onAttach(view);
        // This registration must stay paired with the unregister in onDetach, or the controller
        // would stay subscribed after its view is gone.
        EventBus.getDefault().register(this);

        containerColor.setBackgroundColor(ThemeUtils.getColor(getContext(), ThemeUtils.ColorRole.kolor2));
        divider.setBackgroundColor(ThemeUtils.getColor(getContext(), ThemeUtils.ColorRole.primaryColor));
        downBtn.setTextColor(ThemeUtils.getColor(getContext(), ThemeUtils.ColorRole.primaryColor));
        downBtn.setBackgroundColor(ThemeUtils.getColor(getContext(), ThemeUtils.ColorRole.alternativeColor));

        ThemeUtils.setFont(ThemeUtils.FontStyle.bold, title, downBtn);
        ThemeUtils.setFont(ThemeUtils.FontStyle.regular, description);
        ThemeUtils.setTextScale(getContext(), 1.4f, title);
        ThemeUtils.setTextScale(getContext(), 1.0f, description);
        ThemeUtils.applyTextColor(getContext(), title, description, downBtn);

        downBtn.setOnClickListener(v -> getActivity().onBackPressed());

        // the module of type 12 supplies the image shown on this screen
        for (Module module : ThisApplication.getInstance().getAppInfo().getModules()) {
            // Each module of this type loads its image into the same imageView, with its name,
            // value, url and extras copied into a SchemaItem for loadSchemaImage.
            if (module.getType() == ModuleScreens.TAGS) {
                SchemaItemBuilder builder = new SchemaItemBuilder();
                builder.name(module.getName());
                builder.value(module.getValue());
                builder.url(module.getUrl());
                builder.extras(module.getExtras());
                SchemaItem item = builder.build();
                ThemeUtils.loadSchemaImage(getApplicationContext(), imageView, item);
            }
        }

    }

    @NonNull
    @Override
    protected View onCreateView(@NonNull final LayoutInflater inflater, @NonNull final ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_tag_select, container, false);
        // Binding fills the @BindView fields that onAttach styles, so it has to happen here,
        // before the view is attached.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onDetach(@NonNull final View view) {
        EventBus.getDefault().unregister(this);
        super.onDetach(view);
    }

    @Override
    public void onNewViewStateInstance() {
        // A new view state has no chips yet, so loading starts here: loadCategories chains to
        // loadTags, whose callback fills the chips and calls populateChips.
        getPresenter().setRefreshing(false);
        getPresenter().loadCategories();
    }

    @Override
    protected void onSaveViewState(@NonNull final View view, @NonNull final Bundle outState) {
        super.onSaveViewState(view, outState);
    }


    @Override
    public void onViewStateInstanceRestored(boolean viewStateRetained) {

        // When the state was not retained in memory, the chips saved in the view state are handed
        // back to the presenter.
        if(!viewStateRetained) {
            getPresenter().setRefreshing(true);
            getPresenter().setChips(getViewState().getChips());

        }
    }

    @Override
    public void populateChips() {
        int index = 0;
        // index follows the list order because bindChip looks the category up by position.
        // bindChip also reads the presenter's tag ids, which TagTagsCallback sets non-null before
        // it calls this method.
        for(Category chip : getPresenter().getChips()) {

            TagChip tagChip = new TagChip(getActivity(),getPresenter());
            getPresenter().bindChip(index, tagChip);

            tagChip.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            tagChip.setGravity(Gravity.CENTER);
            chipGroup.addView(tagChip);

            ThemeUtils.setFont(ThemeUtils.FontStyle.bold, tagChip);
            ThemeUtils.setTextScale(getApplicationContext(), 1.3f, tagChip);
            ThemeUtils.applyTextColor(getApplicationContext(), tagChip);

            // Styling changes after addView, so the chip is redrawn and measured again.
            tagChip.invalidate();
            tagChip.requestLayout();

            index++;
        }

    }

    @NonNull
    @Override
    public TagPresenter createPresenter() {
        // The chip list starts as an empty mutable ArrayList because TagTagsCallback clears it and
        // adds the loaded categories into it.
        return new TagPresenter(new ArrayList<>(), ApiClient.createService(ApiService.class));
    }

    @NonNull
    @Override
    public TagViewState createViewState() {
        return new TagViewState();
    }

    @Subscribe
    public void onEvent(AppEvent event) {

    }
}
