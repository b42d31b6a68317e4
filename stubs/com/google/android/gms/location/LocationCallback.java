// Stand-in for Play services location (play-services-location), whose fused client needs the
// Play services app: receives the fixes FusedLocationProviderClient takes from LocationManager.
package com.google.android.gms.location;

public class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
