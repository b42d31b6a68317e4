package mobi.telvonia.demo.controllers.base.base_details;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.hannesdorfmann.mosby3.conductor.viewstate.MvpViewStateController;

import app.model.TextSizeChangedEvent;

import java.util.List;

import mobi.telvonia.demo.controllers.news.details.model.MediaItem;
import mobi.telvonia.demo.utils.ThemeUtils;
import mobi.telvonia.demo.views.CustomViewPager;
import mobi.telvonia.thevoiceofhistory.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * A details screen for one item: title, HTML description and a media pager (with tabs when there
 * is more than one page). The subclass inflates its layout and binds it with ButterKnife, which
 * binds these views through BaseDetailsController_ViewBinding. The item id must be set with
 * withItemId before the view is first created, since createPresenter reads it. Registered with
 * EventBus while attached.
 */
public abstract class BaseDetailsController<VS extends BaseDetailsRepository<V, I>, V extends BaseDetailsView, P extends BaseDetailsPresenter<V, I>, I extends BaseDetailsItem>
        extends MvpViewStateController<V, P, VS> implements BaseDetailsView {

    @BindView(R.id.title)
    protected TextView title;
    @BindView(R.id.description)
    protected TextView description;
    @BindView(R.id.custom_viewpager)
    protected CustomViewPager mediaPager;
    @BindView(R.id.tab_layout)
    protected TabLayout tabLayout;

    protected Integer itemId;

    /**
     * Returns this so it can be chained while the controller is built.
     */
    public BaseDetailsController<VS, V, P, I> withItemId(Integer itemId) {
        this.itemId = itemId;
        return this;
    }

    @Override
    protected void onAttach(@NonNull View view) {
        super.onAttach(view);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetach(@NonNull View view) {
        super.onDetach(view);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(TextSizeChangedEvent event) {
        ThemeUtils.setTextScale(getApplicationContext(), 1, description, title);
    }

    @Override
    public void onNewViewStateInstance() {
        getPresenter().loadDetails();
    }

    /**
     * A retained presenter still holds its item; after a restore from the Bundle the item comes
     * from the view state. Without an item it is requested again.
     */
    @Override
    public void onViewStateInstanceRestored(boolean instanceStateRetained) {
        if (!instanceStateRetained) {
            getPresenter().item = getViewState().getItem();
        }
        if (getPresenter().item != null) {
            getPresenter().showDetails();
        } else {
            getPresenter().loadDetails();
        }
    }

    /**
     * The item goes into the view state before the view state is saved.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (getViewState() != null && getPresenter() != null) {
            getViewState().setItem(getPresenter().item);
        }
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void setTitle(String text) {
        title.setText(text);
    }

    @Override
    public void setDescription(String text) {
        description.setText(text == null ? null : Html.fromHtml(text));
    }

    /**
     * One page per media entry; the pager is hidden when there is none, the tabs unless there are
     * two or more.
     */
    @Override
    public void showMedia(List<MediaItem> media) {
        if (mediaPager == null) {
            return;
        }
        int count = media == null ? 0 : media.size();
        mediaPager.setPages(this, media);
        mediaPager.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        if (tabLayout != null) {
            tabLayout.setupWithViewPager(mediaPager);
            tabLayout.setVisibility(count > 1 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showMessage(String message) {
        // Posted to the UI thread, since request callbacks may call it from another thread.
        getActivity().runOnUiThread(() -> Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show());
    }

    public void showDialog(String text) {
        new AlertDialog.Builder(getActivity())
                .setMessage(text)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
