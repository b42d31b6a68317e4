/*
 * Receives one Glide bitmap load for a tapped route marker. The bitmap goes into the image view of
 * the marker's RouteInfoWindow. On success or failure the marker re-shows its info window, and
 * that is what makes the bubble appear with its current content.
 */
package mobi.telvonia.demo.controllers.route.map;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.transition.Transition;

import org.osmdroid.views.overlay.Marker;

class MarkerIconTarget extends BaseTarget<Bitmap> {

    final Marker marker;
    final RouteInfoWindow infoWindow;

    MarkerIconTarget(RoutePresenter presenter, RouteInfoWindow window, Marker marker) {
        this.infoWindow = window;
        this.marker = marker;
    }

    @Override
    public void getSize(SizeReadyCallback cb) {
        // Always asks Glide for a 250 by 250 pixel bitmap, so no layout pass is awaited and
        // removeCallback has nothing to drop.
        cb.onSizeReady(250, 250);
    }

    @Override
    public void removeCallback(SizeReadyCallback cb) {
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        infoWindow.getInfoImage().setImageBitmap(resource);
        // refresh view
        marker.showInfoWindow();
    }

    @Override
    public void onLoadFailed(Drawable placeholder) {
        super.onLoadFailed(placeholder);
        // re-render view even if image loading fails
        marker.showInfoWindow();
    }

}
