/*
 * Lets OfflinePresenter reach the page's context and map view, post toasts and report progress as
 * completed and total counts.
 */
package mobi.telvonia.demo.controllers.offline;

import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import org.osmdroid.views.MapView;

public interface SettingsView extends MvpView {

    Context getContext();

    MapView getMapView();

    void showToast(String message);

    void updateProgress(Double progress, Double total);
}
