/*
 * Drives the campaign list screen: it requests the short campaign list, holds the result and tells
 * the attached view what to show. fetchCampaigns sends the session uuid and app language, and
 * CampaignCallback later stores the reply in the campaigns field and calls updateView, which hides
 * the indicators and shows the list or an error. The same list feeds the row methods, which bind
 * one campaign to a StampHolderView, fade rows in and stop their animation. Every view call goes
 * through ifViewAttached, so nothing reaches a detached view.
 */
package mobi.telvonia.demo.controllers.stamps.list;

import android.content.Context;
import android.view.animation.AlphaAnimation;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import app.api.ApiService;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.stamps.list.model.Campaign;
import mobi.telvonia.demo.controllers.stamps.list.recyclerview.StampHolderView;
import mobi.telvonia.demo.utils.SessionUtils;
import mobi.telvonia.thevoiceofhistory.R;

public class CampaignPresenter extends MvpBasePresenter<CampaignView> {
    /**
     * Package-private so CampaignCallback can store the reply body here; a null body stays only
     * through updateView and is then replaced by an empty list.
     */
    List<Campaign> campaigns;
    private ApiService api;
    private boolean loading;
    /**
     * Highest row position already faded in; starting at -1 lets row 0 animate.
     */
    private int lastAnimatedPosition = -1;

    public CampaignPresenter(List<Campaign> campaigns, ApiService apiService) {
        this.campaigns = campaigns;
        this.api = apiService;
        loading = false;
    }

    /**
     * Hiding both indicators comes first, so a reply, empty or not, always ends the loading
     * display; a null list shows an error instead of the rows.
     */
    public void updateView() {
        ifViewAttached(view -> {
            view.hideRefreshing();
            view.showProgress(false);
        });
        if (this.campaigns != null) {
            ifViewAttached(CampaignView::showCampaigns);
        } else {
            ifViewAttached(view -> view.showError("Campaign not found"));
        }
    }

    public void fetchCampaigns() {
        // The request is only built with a view attached, because the session uuid needs the
        // view's context.
        ifViewAttached(view -> {
            JsonObject params = new JsonObject();
            ifViewAttached(v -> v.showProgress(true));
            params.add("uuid", new Gson().toJsonTree(SessionUtils.getInstance(view.getContext()).getUuid()));
            params.add("lang", new Gson().toJsonTree(ThisApplication.getInstance().getSettings().getLanguage()));
            // The call is asynchronous; its result comes back through CampaignCallback, which
            // updates the list and calls updateView.
            api.getShortCampaigns(params).enqueue(new CampaignCallback(this));

        });
    }

    public void saveScrollPosition() {
        ifViewAttached(view -> view.saveScrollPosition()
        );
    }

    public List<Campaign> getCampaigns() {
        return campaigns;
    }

    /**
     * Fades a row from transparent to opaque over 500 ms only when its position is beyond every
     * row animated before, so scrolling back does not replay it: after rows 0 to 4 have faded in,
     * row 3 is skipped and row 5 animates. setFillAfter keeps the row opaque once the animation
     * ends.
     */
    public void animateItemIn(int position, StampHolderView holder) {
        if (position > lastAnimatedPosition) {
            AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
            anim.setDuration(500);
            anim.setFillAfter(true);
            holder.startAnimation(anim);
            lastAnimatedPosition = position;
        }
    }

    public void clearItem(StampHolderView holder) {
        holder.stopAnimation();
    }

    /**
     * Reads the campaign at position from the shared list, so position must be below its current
     * size.
     */
    public void bindItem(final int position, final StampHolderView holder, Context context) {
        Campaign campaign = campaigns.get(position);

        holder.setImageUrl(campaign.getCampImg());
        holder.setTitle(campaign.getCampTitle());
        holder.setExpiredText(campaign.getCampExpiries());

        // One transition name, built from the string resource and the title, goes both to the
        // image load and to the click listener, so both use the same name.
        String transitionName = context.getResources().getString(R.string.campaign_transition_image,campaign.getCampTitle());
        holder.loadImage(transitionName,context);
        // Long.parseLong throws NumberFormatException when camp_id is null or not a whole number.
        holder.setItemClickListener(Long.parseLong(campaign.getCampId()),transitionName,context);
        holder.setPosition(position);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setCampaigns(List<Campaign> campaigns) {
        this.campaigns = campaigns;
    }
}
