package mobi.telvonia.demo.controllers.quests.play

import android.location.Location

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult

/**
 * Passes each delivered location on to callback. Null results or results without a last location
 * are dropped.
 */
class SingleLocationCallback(private val callback: (Location) -> Unit) : LocationCallback() {
    override fun onLocationResult(locationResult: LocationResult?) {
        locationResult?.lastLocation?.let(callback)
    }
}
