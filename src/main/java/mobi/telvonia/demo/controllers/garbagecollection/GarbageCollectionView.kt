/*
 * Calls the presenter makes on GarbageCollectionController: it shows messages, delivers the region
 * list and subscribed ids, and asks for a reload of the subscriptions.
 */
package mobi.telvonia.demo.controllers.garbagecollection

import android.content.Context

import com.hannesdorfmann.mosby3.mvp.MvpView

import mobi.telvonia.demo.controllers.garbagecollection.model.Region

interface GarbageCollectionView : MvpView {

    fun getContext(): Context

    fun showMessage(message: String)

    fun showRegions(regions: List<Region>)

    fun refreshRegions(regionId: Int)

    fun setSubscribedIds(ids: List<Int>)
}
