/*
 * Glide target that reports a fixed 250 by 250 size, puts the loaded bitmap into the given
 * ImageView and reopens the marker's info window, so the map renders the window again with the
 * image in it.
 */
package mobi.telvonia.demo.controllers.quests.play

import android.graphics.Bitmap
import android.widget.ImageView

import com.bumptech.glide.request.target.BaseTarget
import com.bumptech.glide.request.target.SizeReadyCallback
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.maps.model.Marker

class MarkerInfoImageRefreshTarget constructor(private val image: ImageView, private val marker: Marker) : BaseTarget<Bitmap>() {
    override fun getSize(cb: SizeReadyCallback) {
        cb.onSizeReady(250, 250)
    }

    override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
        image.setImageBitmap(bitmap)
        marker.showInfoWindow()
    }

    override fun removeCallback(cb: SizeReadyCallback) {
    }
}
