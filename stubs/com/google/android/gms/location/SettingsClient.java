// Stand-in for Play services location (play-services-location), whose fused client needs the
// Play services app: the settings check passes when Android's GPS provider is enabled (a test
// switches it with ShadowLocationManager.setProviderEnabled), else the task fails.
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SettingsClient {

    private final LocationManager locationManager;

    SettingsClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return Tasks.forException(new IllegalStateException("Location settings are not satisfied: the GPS provider is off"));
        }
        return Tasks.forResult(new LocationSettingsResponse());
    }
}
