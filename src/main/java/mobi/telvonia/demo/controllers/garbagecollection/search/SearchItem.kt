/*
 * Base row of the search list: title, group position and layout type.
 */
package mobi.telvonia.demo.controllers.garbagecollection.search

abstract class SearchItem(val title: String, val position: Int) {

    abstract fun getItemType(): Int

    companion object
}
