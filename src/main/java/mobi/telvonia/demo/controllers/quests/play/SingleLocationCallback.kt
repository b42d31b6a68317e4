package mobi.telvonia.demo.controllers.quests.play

import android.location.Location

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult

/**
 * Passes the first delivered location on to callback and stops the client's updates to it. Null
 * results or results without a last location are dropped.
 */
class SingleLocationCallback(private val client: FusedLocationProviderClient, private val callback: (Location) -> Unit) : LocationCallback() {
    override fun onLocationResult(locationResult: LocationResult?) {
        locationResult?.lastLocation?.let {
            client.removeLocationUpdates(this)
            callback(it)
        }
    }
}
