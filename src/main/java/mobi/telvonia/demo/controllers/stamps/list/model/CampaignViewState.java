/*
 * Mosby view state keeping the list screen's campaigns and scroll row, stored in a Bundle as Gson
 * JSON strings. apply does nothing; the controller reads these values itself in
 * onViewStateInstanceRestored, after restoreInstanceState has filled them.
 */
package mobi.telvonia.demo.controllers.stamps.list.model;

import android.os.Bundle;

import com.hannesdorfmann.mosby3.mvp.viewstate.RestorableViewState;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import mobi.telvonia.demo.controllers.stamps.list.CampaignView;

public class CampaignViewState implements RestorableViewState<CampaignView> {

    private List<Campaign> campaigns;
    private Integer rvPosition;

    public void setRvPosition(Integer rvPosition) {
        this.rvPosition = rvPosition;
    }

    public Integer getRvPosition() {
        return rvPosition;
    }


    @Override
    public void apply(CampaignView view, boolean retained) {

    }

    @Override
    public RestorableViewState<CampaignView> restoreInstanceState(Bundle in) {
        // The TypeToken keeps the generic element type, so Gson builds Campaign objects rather
        // than maps.
        final Type type = new TypeToken<Collection<Campaign>>() {
        }.getType();
        // A missing key gives a null string, and Gson returns null for it, handled just below.
        Collection<Campaign> campaignCollection = new Gson().fromJson(in.getString("CAMPAIGN_LIST"), type);
        if (campaignCollection == null) {
            // Saved before the campaigns came: nothing to restore, so they are loaded anew.
            return null;
        }
        campaigns = new ArrayList<>(campaignCollection);
        rvPosition = new Gson().fromJson(in.getString("RV_POSITION"), Integer.class);
        return this;
    }

    @Override
    public void saveInstanceState(Bundle out) {
        // A null list is written as the JSON text null, which restores as a null collection and so
        // as no view state.
        out.putString("CAMPAIGN_LIST", new Gson().toJson(campaigns));

    }

    public List<Campaign> getCampaigns() {
        return campaigns;
    }

    public void setCampaigns(List<Campaign> campaigns) {
        this.campaigns = campaigns;
    }
}
