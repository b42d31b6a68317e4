/*
 * Holds the list items and the last device location for the planner list and drives its view.
 * loadFromDatabase replaces the contents of the one item list shared with PlannerAdapter, and
 * bindItem fills a row from it. removeItem deletes from both the list and Realm before telling the
 * view which row to drop. animateItem fades in each row only the first time its position is
 * reached.
 */
package mobi.telvonia.demo.controllers.planner.list;

import android.content.Context;
import android.location.Location;
import android.view.animation.AlphaAnimation;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import app.location.LocationUtils;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import mobi.telvonia.demo.controllers.places.cluster.PlaceRealm;
import mobi.telvonia.demo.controllers.planner.list.recyclerview.PlannerItemView;

public class PlannerListPresenter extends MvpBasePresenter<PlannerListView> {
    private boolean loaded;
    /**
     * Same instance the controller passed in and the adapter counts; changed only in place.
     */
    private List<PlaceRealm> items;
    private Location currentLocation;
    /**
     * Highest position that has faded in; -1 lets position 0 animate first.
     */
    private int lastAnimatedPosition = -1;

    public PlannerListPresenter(List<PlaceRealm> items) {
        this.items = items;
        this.loaded = false;
    }

    public void animateItem(int position, PlannerItemView itemView) {
        // Example: rows 0 to 4 fade in as they appear; scrolling back to row 2 plays nothing, and
        // row 5 fades in next.
        if (position > lastAnimatedPosition) {
            final AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
            fadeIn.setDuration(500);
            fadeIn.setFillAfter(true);
            itemView.startItemAnimation(fadeIn);
            lastAnimatedPosition = position;
        }
    }

    public void loadFromDatabase() {
        Realm realm = Realm.getDefaultInstance();

        RealmResults<PlaceRealm> favouriteResults = realm.where(PlaceRealm.class).findAll();
        // copyFromRealm returns detached objects, so the items stay readable after realm.close().
        List<PlaceRealm> realmItems = new ArrayList<>(realm.copyFromRealm(favouriteResults));
        // Clearing and refilling keeps the list instance the adapter already holds.
        items.clear();
        items.addAll(realmItems);
        realm.close();

        showList();
    }

    public void showList() {
        ifViewAttached(view -> {
            if (items != null)
                view.showList();
            else
                view.showMessage("Campaign not found");
        });
    }

    public void removeItem(int position, Long campaignId) {
        // The list entry goes first, so an out-of-range position throws before Realm is touched.
        // Every PlaceRealm whose id matches the id's int value is then deleted in one transaction.
        items.remove(position);
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        RealmQuery<PlaceRealm> query = realm.where(PlaceRealm.class);
        query.equalTo("id", campaignId.intValue());
        query.findAll().deleteAllFromRealm();
        realm.commitTransaction();
        realm.close();
        ifViewAttached(view -> view.removeItem(position));
    }

    public Long getCampaignId(int position) {
        return items.get(position).getId().longValue();
    }

    public void clearItemAnimation(PlannerItemView holder) {
        holder.clearItemAnimation();
    }

    public void bindItem(int position, PlannerItemView holder, Context context) {
        PlaceRealm item = items.get(position);
        holder.loadImage(item.getImage());
        holder.setTitle(item.getName());
        if (currentLocation != null) {
            Location itemLocation = LocationUtils.toLocation(item.getLocation());
            // distanceTo gives metres, so dividing by 1000 yields km: 2350 m becomes 2.35.
            Float distance = itemLocation.distanceTo(currentLocation) / 1000;
            holder.setDistance(distance);
        } else {
            // With no fix yet, rows show zero until setLocation and a redraw.
            holder.setDistance(0f);
        }

        // bind comes last, storing the position that the remove listener reads on click.
        holder.setListeners(item.getId().longValue(), context);
        holder.bind(position);
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<PlaceRealm> getItems() {
        return items;
    }

    public void setLocation(Location location) {
        // Does not redraw; the caller notifies the adapter.
        currentLocation = location;
    }
}
