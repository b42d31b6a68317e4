/*
 * Info bubble for route markers on an osmdroid map, inflated from the layout id given to the
 * constructor. bindViews looks up the title, container and image views and applies theme text
 * scale, fonts and background color. It must run before setTitle or setInfoClickListener, which
 * would otherwise hit null fields, and before getInfoImage returns a usable view. Opening a bubble
 * first closes the info windows already open on the same map.
 */
package mobi.telvonia.demo.controllers.route.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import mobi.telvonia.demo.utils.ThemeUtils;
import mobi.telvonia.thevoiceofhistory.R;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.infowindow.InfoWindow;

public class RouteInfoWindow extends InfoWindow {
    private MapView mapView;
    private ImageView infoImage;

    private TextView titleView;
    private ConstraintLayout infoContainer;

    public RouteInfoWindow(int layoutResId, MapView mapView) {
        super(layoutResId, mapView);
        this.mapView = mapView;
    }

    @Override
    public void onOpen(Object item) {
        InfoWindow
                .closeAllInfoWindowsOn(mapView);
    }

    @Override
    public void onClose() {
        close();
    }

    public ImageView getInfoImage() {
        return infoImage;
    }

    public void bindViews() {
        titleView = mView
                .findViewById(R.id.bubble_title);
        ThemeUtils.setTextScale(mMapView.getContext(), 0.9f, titleView);
        ThemeUtils.setFont(ThemeUtils.FontStyle.regular, titleView);
        ThemeUtils.setDefaultFont(mMapView.getContext(), titleView);
        infoContainer = mView
                .findViewById(R.id.planner_info_container);
        infoContainer.setBackgroundColor(ThemeUtils.getColor(mMapView.getContext(), ThemeUtils.ColorRole.kolor2));
        infoImage = mView
                .findViewById(R.id.planner_info_image);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * The listener goes on the whole container, so a tap anywhere in the bubble triggers it, not
     * only a tap on the title.
     */
    public void setInfoClickListener(View.OnClickListener listener) {
        infoContainer.setOnClickListener(listener);
    }
}
