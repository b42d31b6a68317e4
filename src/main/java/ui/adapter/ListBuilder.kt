/*
 * Builds a MultiTypeAdapter from the list, the layout entries and the view-type callback.
 * setDataSet only stores a new list, which reaches the adapter on refresh. attachTo installs the
 * adapter and returns the stream of bound holders.
 */
package ui.adapter

import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable

class ListBuilder<DataType>(
    private var dataSet: List<DataType>,
    viewHolderInfoList: List<ViewHolderInfo>,
    viewTypeCallback: ViewTypeCallback
) {

    companion object

    private val adapter: MultiTypeAdapter<DataType>

    init {
        adapter = MultiTypeAdapter(dataSet, viewHolderInfoList, viewTypeCallback)
    }

    private fun updateAdapter() {
        adapter.setDataSet(dataSet)
    }

    fun attachTo(recyclerView: RecyclerView): Observable<DataViewHolder<DataType>> {
        recyclerView.adapter = adapter
        return adapter.viewHolderObservable
    }

    fun refresh() {
        updateAdapter()
    }

    val viewHolderObservable: Observable<DataViewHolder<DataType>>
        get() = adapter.viewHolderObservable

    fun setDataSet(dataSet: List<DataType>) : ListBuilder<DataType> {
        this.dataSet = dataSet
        return this
    }
}
