// Stand-in for the Google Maps renderer (play-services-maps), which needs the Google Play services
// app to draw: screen <-> LatLng for the camera of the moment, in Web Mercator with 256 dp tiles
// (a tap at toScreenLocation(marker.getPosition()) on the MapView hits that marker).
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.LatLng;

public final class Projection {

    private final double worldSize;
    private final double centerX;
    private final double centerY;
    private final int width;
    private final int height;

    Projection(LatLng target, float zoom, int width, int height, float density) {
        this.worldSize = worldSize(zoom, density);
        this.centerX = x(target.longitude) * worldSize;
        this.centerY = y(target.latitude) * worldSize;
        this.width = width;
        this.height = height;
    }

    public Point toScreenLocation(LatLng location) {
        return new Point((int) Math.round(width / 2.0 + x(location.longitude) * worldSize - centerX),
                (int) Math.round(height / 2.0 + y(location.latitude) * worldSize - centerY));
    }

    public LatLng fromScreenLocation(Point point) {
        return latLng((centerX + point.x - width / 2.0) / worldSize, (centerY + point.y - height / 2.0) / worldSize);
    }

    /** The width of the whole world in pixels at a zoom. */
    static double worldSize(float zoom, float density) {
        return 256.0 * density * Math.pow(2.0, zoom);
    }

    /** Longitude -> 0..1 across the world. */
    static double x(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    /** Latitude -> 0..1 down the world (Web Mercator). */
    static double y(double latitude) {
        double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static LatLng latLng(double x, double y) {
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))), x * 360.0 - 180.0);
    }
}
