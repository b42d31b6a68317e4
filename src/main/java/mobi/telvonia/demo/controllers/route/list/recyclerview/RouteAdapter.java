/*
 * Feeds a RecyclerView with route rows. The constructor loads three SVG icons once and tints them
 * white, and every holder it creates gets those same Drawable objects along with the presenter and
 * context. The row count comes from the presenter, and each position is typed 0 or 1 by whether it
 * falls inside the model's route list.
 */
package mobi.telvonia.demo.controllers.route.list.recyclerview;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import app.shared.core.graphics.svg.SvgDrawable;

import mobi.telvonia.demo.controllers.base.base_list.BaseListAdapter;
import mobi.telvonia.demo.controllers.route.list.RouteListView;
import mobi.telvonia.demo.controllers.route.list.RoutesListPresenter;
import mobi.telvonia.demo.controllers.routes.model.RouteItem;
import mobi.telvonia.demo.start_section.data.model.IconIds;
import mobi.telvonia.demo.start_section.data.model.app.AppInfo;
import mobi.telvonia.thevoiceofhistory.R;

public class RouteAdapter extends BaseListAdapter<RouteHolder, RouteItem, RouteListView, RoutesListPresenter> {
    /**
     * Shared by every RouteHolder. Each stays null when its SVG could not be turned into a
     * drawable, and the holder then sets a null background.
     */
    private Drawable arrowIcon;
    private Drawable distanceIcon;
    private Drawable timeIcon;

    public RouteAdapter(RoutesListPresenter presenter, Context context) {
        super(presenter, context);
        // Each icon is read from the app's icon file path and tinted with SRC_IN, so only its
        // shape survives and it is filled white.
        Drawable distanceIcon = new SvgDrawable(AppInfo.getIcon(IconIds.i_route_distance).getAbsolutePath()).toDrawable(context);
        if (distanceIcon != null) {
            distanceIcon.setColorFilter(ContextCompat.getColor(context, R.color.karta_white), PorterDuff.Mode.SRC_IN);
            this.distanceIcon = distanceIcon;
        }
        Drawable arrowIcon = new SvgDrawable(AppInfo.getIcon(IconIds.i_planner_localization_arrow).getAbsolutePath()).toDrawable(context);
        if (arrowIcon != null) {
            arrowIcon.setColorFilter(ContextCompat.getColor(context, R.color.karta_white), PorterDuff.Mode.SRC_IN);
            this.arrowIcon = arrowIcon;
        }
        Drawable timeIcon = new SvgDrawable(AppInfo.getIcon(IconIds.i_route_time).getAbsolutePath()).toDrawable(context);
        if (timeIcon != null) {
            timeIcon.setColorFilter(ContextCompat.getColor(context, R.color.karta_white), PorterDuff.Mode.SRC_IN);
            this.timeIcon = timeIcon;
        }
    }

    @Override
    public int getItemCount() {
        return presenter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions below the number of routes are type 0 and the rest are type 1. With 3 routes,
        // positions 0 to 2 give 0 and position 3 gives 1.
        if (position < presenter.getModel().getRoutes().size())
            return 0;
        else return 1;
    }

    @Override
    public RouteHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.route_item, parent, false);
        // Both types get the same layout and holder. A type other than 0 or 1 reaches the null
        // return.
        switch (viewType) {
            case 0:
                return new RouteHolder(view, this.context, presenter, distanceIcon, timeIcon, arrowIcon);
            case 1:
                return new RouteHolder(view, this.context, presenter, distanceIcon, timeIcon, arrowIcon);
        }
        return null;
    }
}
