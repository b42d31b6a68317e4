/*
 * Wraps a BindingAdapter built from the initial list. setDataSet only records a new list, which
 * reaches the adapter when refresh is called. attachTo installs the adapter on a RecyclerView and
 * returns the stream of bound holders.
 */
package ui.adapter

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable

class BindingListBuilder<LayoutBinding: ViewDataBinding, DataType>(
    private val layoutId: Int,
    private var dataSet: List<DataType>
) {

    companion object

    private val adapter: BindingAdapter<DataType, LayoutBinding>

    init {
        adapter = BindingAdapter(layoutId, dataSet)
    }

    private fun updateAdapter() {
        adapter.setDataSet(dataSet)
    }

    fun attachTo(recyclerView: RecyclerView): Observable<BindingViewHolder<DataType, LayoutBinding>> {
        recyclerView.adapter = adapter
        return adapter.viewHolderObservable
    }

    fun refresh() {
        updateAdapter()
    }

    val viewHolderObservable: Observable<BindingViewHolder<DataType, LayoutBinding>>
        get() = adapter.viewHolderObservable

    /**
     * Returns this builder so that a refresh call can be chained.
     */
    fun setDataSet(dataSet: List<DataType>) : BindingListBuilder<LayoutBinding, DataType> {
        this.dataSet = dataSet
        return this
    }
}
