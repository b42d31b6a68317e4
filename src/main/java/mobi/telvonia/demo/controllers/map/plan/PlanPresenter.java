/*
 * Drives a plan screen that switches between plan types 0, 1 and 2 and a combined type 3.
 * selectType serves a type from the groupsByType cache when its key is present, and otherwise
 * sends a request through loadPlan. showType then tells the attached view to set up its map
 * spinner and select a plan group. For single types the shared groups list is refilled in place,
 * while type 3 builds a new group from the cache each time. Both request paths send the language
 * and the session token, and they send nothing while no view is attached.
 */
package mobi.telvonia.demo.controllers.map.plan;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import app.api.ApiClient;
import app.api.ApiService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.plan.model.PlanCategory;
import mobi.telvonia.demo.controllers.plan.model.PlanGroup;
import mobi.telvonia.demo.controllers.plan.model.PlanItem;
import mobi.telvonia.demo.controllers.plan.model.PlanRenderer;
import mobi.telvonia.demo.utils.SessionUtils;

/**
 * Routes presentation logic for {@link PlanView}.
 */

public class PlanPresenter extends MvpBasePresenter<PlanView> {
    /**
     * Groups of the single type on show. selectType clears and refills this same list object, so
     * whoever passed it to the constructor sees the change.
     */
    List<PlanGroup> groups;
    List<PlanCategory> categories;
    /**
     * Cache of groups per plan type. selectType treats a present key as loaded and requests only
     * the keys that are absent.
     */
    Map<Integer, List<PlanGroup>> groupsByType;

    ApiService apiService;
    /**
     * Last type passed to selectType, set before any request or display.
     */
    int tabType;

    /**
     * Keeps the given lists and map by reference and stores the service that loadPlan uses.
     */
    public PlanPresenter(List<PlanGroup> groups, List<PlanCategory> categories,
                         Map<Integer, List<PlanGroup>> groupsByType, List<PlanRenderer> markers,
                         List<LatLng> targets, ApiService apiService) {
        this.groups = groups;
        this.categories = categories;
        this.groupsByType = groupsByType;
        this.apiService = apiService;
    }

    /**
     * Sends one plan request with the language, session token and type. The callback gets the
     * type it was requested for. Nothing is sent while no view is attached, because the token is
     * read through the view's context.
     */
    public void loadPlan(int type) {
        ifViewAttached(view -> {
            JsonObject body = new JsonObject();
            body.add("lang", new Gson().toJsonTree(ThisApplication.getInstance().getSettings().getLanguage()));
            body.add("token", new Gson().toJsonTree(SessionUtils.getInstance(view.getContext()).getToken(view.getContext())));
            body.add("type", new Gson().toJsonTree(type));

            apiService.getPlanMaps(body).enqueue(new PlanListCallback(this, view, type));
        });
    }

    /**
     * For type 3 with keys 0 and 2 cached, only loadPlan(1) is sent and nothing is shown yet; with
     * all three keys present, showType(3) runs at once. For any other type, a cached entry is
     * copied into groups and shown, and an uncached one is only requested.
     */
    public void selectType(int type) {
        tabType = type;
        // type 3 combines the plans of types 0, 1 and 2; missing ones are requested first
        if (type == 3) {
            boolean planLoaded = true;

            if (!groupsByType.containsKey(0)) {
                this.loadPlan(0);
                planLoaded = false;
            }
            if (!groupsByType.containsKey(1)) {
                this.loadPlan(1);
                planLoaded = false;
            }
            if (!groupsByType.containsKey(2)) {
                this.loadPlan(2);
                planLoaded = false;
            }

            if (planLoaded) {
                showType(3);
            }
        } else {
            if (groupsByType.containsKey(type)) {
                groups.clear();
                groups.addAll(groupsByType.get(type));
                showType(type);
            } else {
                this.loadPlan(type);
            }


        }
    }

    public void refresh() {
        ifViewAttached(v -> {
            v.setupSpinner();
            v.updateEmptyState();
        });
    }

    /**
     * Types 0 to 2 differ only in map spinner visibility, which is on for type 0 alone; each
     * selects the first entry of groups when there is one. A value outside 0 to 3 matches no case
     * and changes nothing.
     */
    public void showType(int type) {
        switch (type) {
            case 0:
                ifViewAttached(v -> {
                    v.setupMapSpinner();
                    v.setMapSpinnerVisible(true);

                    if (groups.size() > 0) {
                        v.selectPlan(groups.get(0));
                    }
                });
                break;
            case 1:
                ifViewAttached(v -> {
                    v.setupMapSpinner();
                    v.setMapSpinnerVisible(false);

                    if (groups.size() > 0) {
                        v.selectPlan(groups.get(0));
                    }
                });
                break;
            case 2:
                ifViewAttached(v -> {
                    v.setupMapSpinner();
                    v.setMapSpinnerVisible(false);

                    if (groups.size() > 0) {
                        v.selectPlan(groups.get(0));
                    }
                });
                break;
            case 3:
                ifViewAttached(v -> {
                    v.setupMapSpinner();
                    v.setMapSpinnerVisible(false);

                    // Items are merged in this order: the first group of type 1, the first group
                    // of type 2, then every group of type 0. With type 0 holding groups of 2 and 3
                    // items and types 1 and 2 one group of 4 and 1 items, the "All" group gets 4 +
                    // 1 + 2 + 3 = 10 items.
                    PlanGroup allPlans = new PlanGroup();
                    List<PlanItem> items = new ArrayList<>();

                    if (groupsByType.size() > 1 &&
                            groupsByType.get(1) != null &&
                            groupsByType.get(1).size() > 0 &&
                            groupsByType.get(1).get(0) != null &&
                            groupsByType.get(1).get(0).getItems() != null) {
                        items.addAll(groupsByType.get(1).get(0).getItems());
                    }
                    if (groupsByType.size() > 2 &&
                            groupsByType.get(2) != null &&
                            groupsByType.get(2).size() > 0 &&
                            groupsByType.get(2).get(0) != null &&
                            groupsByType.get(2).get(0).getItems() != null) {
                        items.addAll(groupsByType.get(2).get(0).getItems());
                    }
                    if (groupsByType.size() > 0 &&
                            groupsByType.get(0) != null &&
                            groupsByType.get(0).size() > 0 &&
                            groupsByType.get(0).get(0) != null &&
                            groupsByType.get(0).get(0).getItems() != null) {
                        for (PlanGroup group : groupsByType.get(0)) {
                            items.addAll(group.getItems());
                        }
                    }

                    allPlans.setItems(items);
                    allPlans.setName("All");

                    v.selectPlan(allPlans);
                });
                break;
        }
    }

    /**
     * Builds its own service from ApiClient rather than using the one given to the constructor,
     * and sends only token and language. MapListCallback receives the presenter and the view.
     */
    public void loadCategories() {
        ApiService api = ApiClient.createService(ApiService.class);

        ifViewAttached(view -> {
            JsonObject body = new JsonObject();
            body.add("token", new Gson().toJsonTree(SessionUtils.getInstance(view.getContext()).getToken(view.getContext())));
            body.add("lang", new Gson().toJsonTree(ThisApplication.getInstance().getSettings().getLanguage()));

            api.getPlanImages(body).enqueue(new MapListCallback(this, view));
        });
    }

    public List<PlanGroup> getGroups() {
        return groups;
    }

    public List<PlanCategory> getCategories() {
        return categories;
    }

}
