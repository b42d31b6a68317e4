/*
 * Pairs a layout resource with the view type that selects it.
 */
package ui.adapter

class ViewHolderInfo(val layoutRes: Int, val viewType: Int) {
}
