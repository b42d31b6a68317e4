/*
 * Receives each newly inflated item view with its parent and view type.
 */
package ui.adapter

import android.view.View
import android.view.ViewGroup

abstract class ViewCreatedListener {
    abstract fun onViewCreated(view: View, parent: ViewGroup, viewType: Int)
}
