/*
 * Binds one route row and keeps its distance text current. The constructor styles the row's texts,
 * puts the adapter's shared icons behind the length, time and distance images, and registers the
 * holder on the default EventBus, so every holder created gets each LocationUpdatedEvent. On such
 * an event the holder finds its RouteItem from its position and writes the distance from the
 * presenter's location to the route start. The other fields are filled through the RouteView
 * methods, where duration and length arrive as numeric strings.
 */
package mobi.telvonia.demo.controllers.route.list.recyclerview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import app.model.ControllerItem;

import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.controllers.base.base_list.BaseHolder;
import mobi.telvonia.demo.controllers.quiz.list.events.LocationUpdatedEvent;
import mobi.telvonia.demo.controllers.route.details.RouteDetailsController;
import mobi.telvonia.demo.controllers.route.list.RouteListView;
import mobi.telvonia.demo.controllers.route.list.RoutesListController;
import mobi.telvonia.demo.controllers.route.list.RoutesListPresenter;
import mobi.telvonia.demo.controllers.routes.model.RouteItem;
import mobi.telvonia.demo.utils.ThemeUtils;
import mobi.telvonia.thevoiceofhistory.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RouteHolder extends BaseHolder<RouteView, RouteItem, RouteListView, RoutesListPresenter> implements RouteView {

    @BindView(R.id.icons_container)
    protected ConstraintLayout iconsContainer;

    @BindView(R.id.length_text)
    protected TextView lenghtText;

    @BindView(R.id.length_image)
    protected ImageView lengthImage;

    @BindView(R.id.time_text)
    protected TextView timeText;

    @BindView(R.id.time_image)
    protected ImageView timeImage;

    @BindView(R.id.duration_text)
    protected TextView durationText;

    @BindView(R.id.duration_image)
    protected ImageView durationImage;

    public RouteHolder(View itemView, Context context, RoutesListPresenter presenter, Drawable distanceIcon, Drawable timeIcon, Drawable arrowIcon) {
        super(itemView, context, presenter);
        EventBus.getDefault().register(this);
        ThemeUtils.setTextScale(context, 1.6f, new TextView[]{title});
        ThemeUtils.setFont(ThemeUtils.FontStyle.light, timeText, lenghtText, durationText);
        ThemeUtils.setFont(ThemeUtils.FontStyle.regular, title);
        timeText.setTextColor(ContextCompat.getColor(context, R.color.karta_white));
        durationText.setTextColor(ContextCompat.getColor(context, R.color.karta_white));
        lenghtText.setTextColor(ContextCompat.getColor(context, R.color.karta_white));
        ThemeUtils.setTextScale(context, 0.75f, new TextView[]{lenghtText, durationText, timeText});
        lengthImage.setBackground(distanceIcon);
        timeImage.setBackground(timeIcon);
        durationImage.setBackground(arrowIcon);
    }

    @Override
    public void setIconsBackground(int color) {
        iconsContainer.setBackgroundColor(color);
    }

    @Override
    public void setDuration(String duration) {
        // The string is parsed as a count of minutes and truncated to whole minutes. "135.7" gives
        // 135, shown as "2 H 15 MIN", while "45" gives "45 MIN". A non-numeric string throws
        // NumberFormatException.
        Double minutes = Double.parseDouble(duration);
        int hours = minutes.intValue() / 60; //since both are ints, you get an int
        int leftoverMinutes = minutes.intValue() % 60;
        if (hours != 0) {
            timeText.setText(hours + " H " + leftoverMinutes + " MIN");
        } else {
            timeText.setText(leftoverMinutes + " MIN");
        }
    }

    @Override
    public void setLength(String length) {
        // Kilometres are shown with two decimals in the default locale's format, so "3.456"
        // becomes "3.46 KM". A non-numeric string throws NumberFormatException.
        Double d = Double.parseDouble(length);
        lenghtText.setText(String.format("%.02f", d)+" KM");
    }

    @Subscribe
    public void onEvent(LocationUpdatedEvent event) {
        // Rows start with the content entries, which show no distance.
        int index = position - presenter.getModel().getContentEntries().size();
        // Any index outside the presenter's items is ignored, so content rows and positions past
        // the end of the list get no distance.
        if (index < 0 || index >= presenter.getItems().size()) {
            return;
        }
        RouteItem item = presenter.getItems().get(index);
        // Nothing changes until both the route start and the user's location are known, so the
        // text keeps its last value.
        if (item.getStartPoint() != null && this.presenter.getLocation() != null) {
            Location r = new Location("gps");
            r.setLongitude(item.getStartPoint().getLongitude());
            r.setLatitude(item.getStartPoint().getLatitude());
            // distanceTo gives metres as a float, so dividing by 1000 yields kilometres. For
            // example, 2500 m shows as "2.50 KM".
            setDistance(r.distanceTo(presenter.getLocation())/1000);
        }
    }

    @Override
    public void setDistance(Float distance) {
        // The distance goes into the duration text, which sits beside the arrow icon set in the
        // constructor.
        durationText.setText(String.format("%.02f", distance)+" KM");
    }

    /**
     * itemType 1 shows the icons and opens the route details on click; any other itemType hides them
     * and opens a nested route list for routeId.
     */
    @Override
    public void configureActions(int routeId, int itemType) {
        // The presenter is notified before any view changes. Each call replaces the container's
        // click listener, so a recycled row opens the routeId it was last configured with.
        presenter.onActionsConfigured();
        if (itemType == 1) {
            iconsContainer.setVisibility(View.VISIBLE);
            container.setOnClickListener(view -> {
                RouteDetailsController controller = new RouteDetailsController();
                // The new screen is pushed through MainActivity, so the holder's context must be
                // that activity or the cast throws ClassCastException.
                controller.setId(routeId);
                ((MainActivity) context).createDashboardItem(new ControllerItem(controller, "RouteDetailsController", true, false));
            });
        } else {
            iconsContainer.setVisibility(View.GONE);
            container.setOnClickListener(view -> {
                RoutesListController controller = new RoutesListController();
                controller.setRouteId(routeId);
                ((MainActivity) context).createDashboardItem(new ControllerItem(controller, "RoutesListController", true, false));
            });
        }
    }
}
