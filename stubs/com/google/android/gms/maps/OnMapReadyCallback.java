// Stand-in for the Google Maps renderer (play-services-maps), which needs the Google Play services
// app to draw: called back by MapView.getMapAsync on the main thread.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
