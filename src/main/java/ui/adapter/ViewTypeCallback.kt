/*
 * Maps an adapter position to the view type for that row.
 */
package ui.adapter

abstract class ViewTypeCallback {
    abstract fun getViewType(position: Int) : Int
}
