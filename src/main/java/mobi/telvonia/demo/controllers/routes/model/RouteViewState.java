package mobi.telvonia.demo.controllers.routes.model;

import android.os.Bundle;

import com.google.gson.Gson;
import com.hannesdorfmann.mosby3.mvp.viewstate.RestorableViewState;

import mobi.telvonia.demo.controllers.planner.models.Route;
import mobi.telvonia.demo.controllers.route.map.OpenMapView;

/**
 * The view state of the route map: keeps the route, saved as JSON. Applying it does nothing to the
 * view; the controller hands the route back to its presenter, which draws it.
 */
public class RouteViewState implements RestorableViewState<OpenMapView> {

    private static final String KEY_ROUTE = "RouteViewState.route";

    private Route route;

    public Route getRoute() {
        return route;
    }

    public void setRoute(Route route) {
        this.route = route;
    }

    @Override
    public void apply(OpenMapView view, boolean retained) {
    }

    @Override
    public void saveInstanceState(Bundle out) {
        if (route != null) {
            out.putString(KEY_ROUTE, new Gson().toJson(route));
        }
    }

    @Override
    public RestorableViewState<OpenMapView> restoreInstanceState(Bundle in) {
        String json = in.getString(KEY_ROUTE);
        if (json == null) {
            return null;
        }
        route = new Gson().fromJson(json, Route.class);
        return this;
    }
}
