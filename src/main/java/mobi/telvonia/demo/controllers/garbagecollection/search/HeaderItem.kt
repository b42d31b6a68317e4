package mobi.telvonia.demo.controllers.garbagecollection.search

class HeaderItem(title: String, position: Int) : SearchItem(title, position) {
    /**
     * Type 0 must match the header_layout holder registered in SearchController.
     */
    override fun getItemType(): Int {
        return 0
    }
}
