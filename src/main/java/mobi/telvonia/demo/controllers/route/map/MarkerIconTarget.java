package mobi.telvonia.demo.controllers.route.map;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import e.a.a.s.l.a;
import e.a.a.s.l.g_2;
import e.a.a.s.m.d_2;

import org.osmdroid.views.g.e_2;

/**
 * Shows a route point's image in its info window once loading ends. Success and failure both
 * re-render the marker, so the window updates either way.
 */
class MarkerIconTarget extends a<Bitmap> {

    final e_2 marker;
    final RouteInfoWindow infoWindow;

    MarkerIconTarget(RoutePresenter presenter, RouteInfoWindow window, e_2 marker) {
        this.infoWindow = window;
        this.marker = marker;
    }

    @Override
    public void b(g_2 cb) {
        cb.a(250, 250);
    }

    @Override
    public void a(g_2 cb) {
    }

    @Override
    public void a(Bitmap resource, d_2<? super Bitmap> transition) {
        infoWindow.getInfoImage().setImageBitmap(resource);
        // refresh view
        marker.o();
    }

    @Override
    public void b(Drawable placeholder) {
        super.b(placeholder);
        // re-render view even if image loading fails
        marker.o();
    }

}
