package mobi.telvonia.demo.controllers.garbagecollection

import android.os.Bundle
import com.hannesdorfmann.mosby3.mvp.viewstate.RestorableViewState

/**
 * Holds nothing: the controller keeps the subscribed ids and regions in its relays, and reloads
 * them when they are empty.
 */
class GarbageCollectionViewState : RestorableViewState<GarbageCollectionView> {

    override fun restoreInstanceState(bundle: Bundle?): RestorableViewState<GarbageCollectionView>? {
        return null
    }

    override fun apply(view: GarbageCollectionView?, retained: Boolean) {
    }

    override fun saveInstanceState(out: Bundle) {
    }
}
