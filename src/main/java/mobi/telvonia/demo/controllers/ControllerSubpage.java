/*
 * Shows one subpage: a swipeable media pager with optional tabs, a title and an HTML description.
 * Its content is either handed in through setModel or, with only setSubpageId, fetched on attach
 * from the subsite list in the current language and matched by id. While attached it is registered
 * on the default EventBus, so a text-size change rescales the title and description. Views are
 * bound in onCreateView, which Conductor runs before onAttach uses them.
 */
package mobi.telvonia.demo.controllers;

import android.os.Bundle;
import android.text.Html;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bluelinelabs.conductor.Controller;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import app.api.ApiClient;
import app.api.ApiService;
import app.model.TextSizeChangedEvent;

import java.util.ArrayList;
import java.util.List;

import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.news.details.model.MediaItem;
import mobi.telvonia.demo.start_section.data.SubpageData;
import mobi.telvonia.demo.utils.PageTransformers;
import mobi.telvonia.demo.utils.ThemeUtils;
import mobi.telvonia.demo.views.CustomViewPager;
import mobi.telvonia.thevoiceofhistory.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ControllerSubpage extends Controller
{

    @BindView(R.id.custom_viewpager)
    protected CustomViewPager customViewPager;

    @BindView(R.id.container)
    protected ConstraintLayout container;

    @BindView(R.id.tab_layout)
    protected TabLayout tabLayout;

    @BindView(R.id.description)
    protected TextView description;

    @BindView(R.id.title)
    protected TextView title;

    @BindView(R.id.collapsing_toolbar)
    protected CollapsingToolbarLayout collapsingToolbarLayout;

    /**
     * Content shown by populatePages. It stays null until set by the caller or by a matching fetch
     * result.
     */
    private SubpageData model;

    private String subpageId;

    /**
     * Must be called before attach (or the page named by setSubpageId is fetched), because
     * populatePages reads model without a null check. It returns this so it can be chained when
     * the controller is created.
     */
    public ControllerSubpage setModel(SubpageData model)
    {
        this.model = model;
        return this;
    }

    /**
     * Without a model, the page of app/subsite/list with this id is fetched on attach and shown.
     */
    public ControllerSubpage setSubpageId(String subpageId)
    {
        this.subpageId = subpageId;
        return this;
    }

    private void loadModel()
    {
        JsonObject body = new JsonObject();
        body.addProperty("lang", ThisApplication.getInstance().getSettings().getLanguage());
        ApiClient.createService(ApiService.class).getSubsiteList(body).enqueue(new Callback<List<SubpageData>>()
        {
            @Override
            public void onResponse(Call<List<SubpageData>> call, Response<List<SubpageData>> response)
            {
                // The body is null on an error status. The isAttached check stops a reply that
                // arrives after the view has left from populating a detached view.
                if (response.body() == null || !isAttached()) return;
                for (SubpageData page : response.body())
                {
                    // Ids are compared as strings: a page with id 12 matches subpageId "12", and a
                    // null subpageId never matches. Every match calls populatePages, so with
                    // duplicate ids the last one is shown; with no match nothing is.
                    if (String.valueOf(page.getId()).equals(subpageId))
                    {
                        setModel(page);
                        populatePages();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<SubpageData>> call, Throwable t)
            {
                // A failed fetch is only logged, and the page stays empty.
                Log.e("Subpage", "app/subsite/list failed", t);
            }
        });
    }

    @Override
    protected void onAttach(View view)
    {
        super.onAttach(view);
        // Paired with the unregister in onDetach; EventBus throws if the same subscriber is
        // registered twice.
        EventBus.getDefault().register(this);

        ThemeUtils.setTextScale(getApplicationContext(), 1, description, title);
        ThemeUtils.setFont(ThemeUtils.FontStyle.regular, title);
        ThemeUtils.setFont(ThemeUtils.FontStyle.light, description);

        description.setAutoLinkMask(Linkify.ALL);
        description.setLinksClickable(true);

        // The toolbar is bound as optional and may be absent from the layout, so it alone is
        // checked for null before use.
        if (collapsingToolbarLayout != null)
        {
            collapsingToolbarLayout.setContentScrimColor(ThemeUtils.getColor(getApplicationContext(), ThemeUtils.ColorRole.alternativeColor));
            collapsingToolbarLayout.setStatusBarScrimColor(ThemeUtils.getColor(getApplicationContext(), ThemeUtils.ColorRole.alternativeColor));
            collapsingToolbarLayout.setBackgroundColor(ThemeUtils.getColor(getApplicationContext(), ThemeUtils.ColorRole.alternativeColor));
        }
        description.setLinkTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black_compat));
        tabLayout.setBackgroundColor(ThemeUtils.getColor(getApplicationContext(), ThemeUtils.ColorRole.alternativeColor));
        tabLayout.setSelectedTabIndicatorColor(ThemeUtils.getColor(getApplicationContext(), ThemeUtils.ColorRole.primaryColor));

        // With a model already set, the pages show at once; otherwise they appear when the fetch
        // returns.
        if (model != null)
        {
            populatePages();
        }
        else
        {
            loadModel();
        }
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedViewState)
    {

        final View v = inflater.inflate(R.layout.fragment_subpage, container, false);
        // Fills the annotated fields from the new view before onAttach reads them.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    protected void onDetach(View view)
    {
        super.onDetach(view);
        EventBus.getDefault().unregister(this);
    }

    private void populatePages()
    {
        // preparing media for view pager
        MediaItem media = new MediaItem();
        // The main media becomes an item with an empty title. It is added after the model's media
        // list, so it is always the last page.
        media.setUrl(model.getMainMedia());
        media.setTitle("");

        List<MediaItem> items = new ArrayList<>();
        if (model.getMediaItems() != null)
        {
            items.addAll(model.getMediaItems());
        }

        items.add(media);

        customViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        customViewPager.setPageTransformer(true, PageTransformers.getDefault());
        customViewPager.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.karta_dark_sticky_background));

        if (items.size() > 0)
        {
            customViewPager.setPages(this, items);
            // The main media is always added. With two media items there are three pages, and the
            // tabs are linked to the pager. With no media items the main media alone makes one
            // page, and the tabs stay unlinked.
            if (items.size() > 1)
            {
                tabLayout.setupWithViewPager(customViewPager);
            }
        }
        else
        {
            customViewPager.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
        }

        // Html.fromHtml turns the description's markup into styled text, and the auto-link mask
        // set in onAttach makes its links clickable.
        this.description.setText(Html.fromHtml(model.getDescription()));
        this.title.setText(model.getTitle());

        // Black is set after the text, overriding any colour the layout gives these two views.
        title.setTextColor(getResources().getColor(android.R.color.black));
        description.setTextColor(getResources().getColor(android.R.color.black));
    }

    /**
     * Received only between attach and detach, so the views are bound whenever it runs.
     */
    @Subscribe
    public void onEvent(TextSizeChangedEvent event)
    {
        ThemeUtils.setTextScale(getApplicationContext(), 1, description, title);
    }
}
