// Stand-in for Play services location (play-services-location), whose fused client needs the
// Play services app: the answer of a settings check that passed.
package com.google.android.gms.location;

public class LocationSettingsResponse {
    LocationSettingsResponse() {
    }
}
