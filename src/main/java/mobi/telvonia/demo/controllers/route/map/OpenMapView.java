/*
 * Calls the route presenter makes on the map screen: it gets the map view, chart and context to
 * draw on, and asks for toasts, cards and audio controls.
 */
package mobi.telvonia.demo.controllers.route.map;

import android.content.Context;

import com.github.mikephil.charting.charts.LineChart;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import org.osmdroid.views.MapView;

public interface OpenMapView extends MvpView {

    MapView getMapView();

    void showToast(String msg);

    void setRouteInfoVisible(boolean b);

    void showAudioGuide(String audioGuideUrl);

    Context getContext();

    void showAlert(String description);

    void onAudioToggle(String audioGuideUrl);

    LineChart getChart();
}
