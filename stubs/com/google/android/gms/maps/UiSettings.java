// Stand-in for the Google Maps renderer (play-services-maps), which needs the Google Play services
// app to draw: the map's UI switches, kept only (the stand-in draws no buttons).
package com.google.android.gms.maps;

public final class UiSettings {

    private boolean myLocationButtonEnabled = true;

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }
}
