package mobi.telvonia.demo.controllers.planner.models;

import mobi.telvonia.demo.controllers.base.base_details.BaseDetailsRepository;
import mobi.telvonia.demo.controllers.route.details.RouteDetailsView;

/**
 * The view state of the route details screen: keeps the shown Route.
 */
public class RouteViewState extends BaseDetailsRepository<RouteDetailsView, Route> {
    public RouteViewState(Class<Route> clazz) {
        super(clazz);
    }
}
