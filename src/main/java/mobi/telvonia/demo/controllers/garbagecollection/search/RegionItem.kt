package mobi.telvonia.demo.controllers.garbagecollection.search

class RegionItem(title: String, position: Int, val regionId: Int) : SearchItem(title, position) {
    /**
     * Type 1 must match the search_item_layout holder registered in SearchController.
     */
    override fun getItemType(): Int {
        return 1
    }
}
