package mobi.telvonia.demo.controllers.route.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import mobi.telvonia.demo.utils.ThemeUtils;
import mobi.telvonia.thevoiceofhistory.R;

import org.osmdroid.views.MapView;
import org.osmdroid.views.g.m.b;

/**
 * Info bubble with a title, an image and a clickable container. Call bindViews before setTitle,
 * setInfoClickListener or getInfoImage; until then those views are null.
 */
public class RouteInfoWindow extends b {
    private MapView mapView;
    private ImageView infoImage;

    private TextView titleView;
    private ConstraintLayout infoContainer;

    public RouteInfoWindow(int layoutResId, MapView mapView) {
        super(layoutResId, mapView);
        this.mapView = mapView;
    }

    @Override
    public void a(Object item) {
        b
                .a(mapView);
    }

    @Override
    public void e() {
        a();
    }

    public ImageView getInfoImage() {
        return infoImage;
    }

    /**
     * The layout must contain bubble_title, planner_info_container and planner_info_image. A
     * missing id leaves its field null.
     */
    public void bindViews() {
        titleView = a_4
                .findViewById(R.id.bubble_title);
        // Shrinks the title text by a factor of 0.9.
        ThemeUtils.setTextScale(c.getContext(), 0.9f, titleView);
        ThemeUtils.setFont(ThemeUtils.FontStyle.regular, titleView);
        ThemeUtils.setDefaultFont(c.getContext(), titleView);
        infoContainer = a_4
                .findViewById(R.id.planner_info_container);
        infoContainer.setBackgroundColor(ThemeUtils.getColor(c.getContext(), ThemeUtils.ColorRole.kolor2));
        infoImage = a_4
                .findViewById(R.id.planner_info_image);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setInfoClickListener(View.OnClickListener listener) {
        infoContainer.setOnClickListener(listener);
    }
}
