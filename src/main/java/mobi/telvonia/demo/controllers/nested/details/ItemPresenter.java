/*
 * Loads one item's details from the API and pushes them into ItemView, falling back to the first
 * Catalog stored in Realm when the request fails. showDetails reveals the extras the loaded item
 * supports. togglePlanner adds or removes a PlaceRealm with the item's id. The addable flag ties
 * the two together: showDetails sets it from the stored places and togglePlanner flips it. Both
 * methods read item, so one of the load paths must have set it first.
 */
package mobi.telvonia.demo.controllers.nested.details;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.realm.ImportFlag;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import retrofit2.Call;

import app.api.ApiService;
import app.location.LocationUtils;

import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.base.base_details.BaseDetailsPresenter;
import mobi.telvonia.demo.controllers.nested.details.exhibit.ExhibitDetails;
import mobi.telvonia.demo.controllers.offline.models.Catalog;
import mobi.telvonia.demo.controllers.offline.models.Item;
import mobi.telvonia.demo.controllers.places.cluster.PlaceRealm;
import mobi.telvonia.demo.utils.SessionUtils;
import mobi.telvonia.thevoiceofhistory.R;

public class ItemPresenter extends BaseDetailsPresenter<ItemView, ExhibitDetails> {

    private boolean offline;
    private boolean audio;

    /**
     * audio chooses the request type that loadDetails sends: "1" when true, "0" otherwise.
     */
    public ItemPresenter(ApiService apiService, Integer itemId, boolean offline, boolean audio) {
        super(apiService, itemId);

        this.offline = offline;
        this.audio = audio;
    }

    final void loadFromDatabase() {
        ifViewAttached(view -> {
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();

            Catalog catalog = realm.where(Catalog.class).findFirst();

            if (catalog != null) {
                // copyFromRealm gives detached objects, so the matched item stays readable after
                // the Realm is closed.
                for (Item item : realm.copyFromRealm(catalog).getItems()) {
                    if (item.getId().equals(itemId)) {
                        this.item = new ExhibitDetails(item, itemId);

                        // The transaction is committed and the Realm closed before showDetails,
                        // which opens its own instance. With no catalog or no id match, nothing is
                        // shown.
                        realm.commitTransaction();
                        realm.close();

                        this.showDetails();

                        return;
                    }
                }
            }

            realm.commitTransaction();
            realm.close();
        });
    }

    @Override
    public void showDetails() {

        ifViewAttached(view -> {

            view.setDescription(item.getContent());
            view.setTitle(item.getTitle());
            view.showMedia(item.getMedia());

            if (item.getAudioUrl() != null && !item.getAudioUrl().isEmpty()) {
                view.showAudio(item.getAudioUrl(), item.getTitle());
            }

            if (item.getYoutubeUrl() != null && !item.getYoutubeUrl().isEmpty()) {
                view.showYoutube(item.getYoutubeUrl());
            }

            Location location = LocationUtils.toLocation(item.getLocation());

            if (location != null) {
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());

                view.showLocalization(item.getTitle(), latLng);
            }

            // The planner button appears only when the planner setting is on and the item has a
            // parsable location.
            if (ThisApplication.getInstance().getSettings().isPlannerEnabled()) {
                if (location != null) {
                    Realm realm = Realm.getDefaultInstance();
                    realm.beginTransaction();

                    RealmQuery<PlaceRealm> query = realm.where(PlaceRealm.class);
                    query.equalTo("id", itemId);
                    RealmResults<PlaceRealm> result = query.findAll();

                    // An empty query means no place with this id is stored, so the item becomes
                    // addable.
                    if (result.isEmpty()) {
                        addable = true;
                    }

                    view.showPlannerButton(addable);

                    realm.commitTransaction();
                    realm.close();
                }
            }

        });
    }

    /**
     * Starts false, so the button offers removal until showDetails finds no stored place.
     */
    private boolean addable;

    /**
     * Runs in one Realm transaction. When addable is true, a place of type 1 is saved with the
     * item's id, title, location and first media URL, and addable becomes false. Otherwise every
     * place with this id is deleted and addable becomes true. The button is then redrawn with the
     * new value.
     */
    public void togglePlanner() {
        ifViewAttached(view -> {
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();

            if (addable) {
                PlaceRealm place = new PlaceRealm();
                // The first media entry becomes the place image. With
                // no media the image stays unset.
                if (item.getMedia().size() > 0) {
                    place.setImage(item.getMedia().get(0).getUrl());
                }
                place.setId(this.itemId);
                place.setName(item.getTitle());
                place.setType(1);
                place.setLocation(item.getLocation());

                realm.copyToRealm(place, new ImportFlag[0]);

                view.showMessage(view.getContext().getString(R.string.add_planner_text));
                addable = false;
            } else {
                RealmQuery<PlaceRealm> query = realm.where(PlaceRealm.class);
                query.equalTo("id", itemId);

                RealmResults<PlaceRealm> result = query.findAll();

                result.deleteAllFromRealm();

                view.showMessage(view.getContext().getString(R.string.remove_planner_text));
                addable = true;
            }

            view.showPlannerButton(addable);

            realm.commitTransaction();
            realm.close();
        });
    }


    /**
     * Sends token, id, type and language; ItemCallback then stores the result or falls back to the
     * database.
     */
    public void loadDetails() {

        ifViewAttached(view -> {

            JsonObject body = new JsonObject();
            body.add("token", new Gson().toJsonTree(SessionUtils.getInstance(view.getContext()).getToken(view.getContext())));
            if (offline) {
                body.add("id", new Gson().toJsonTree(itemId));
            } else {
                body.add("id", new Gson().toJsonTree(itemId));
            }
            body.add("type", new Gson().toJsonTree((audio) ? "1" : "0"));
            body.add("lang", new Gson().toJsonTree(ThisApplication.getInstance().getSettings().getLanguage()));

            Call<ExhibitDetails> call = apiService.getExhibitDetails(body);
            call.enqueue(new ItemCallback(this, view));

        });

    }
}
