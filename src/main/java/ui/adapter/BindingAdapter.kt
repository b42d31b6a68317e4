/*
 * Shows a list in a RecyclerView by inflating one layout for every row and publishing each bound
 * holder on a stream, so callers can fill in the holder's binding. Data flows from dataSet through
 * onBindViewHolder into the holder's setData, then out through viewHolderObservable. setDataSet
 * replaces the list and redraws every row.
 */
package ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class BindingAdapter<DataType, LayoutBinding: ViewDataBinding>(
    private val layoutId: Int,
    private var dataSet: List<DataType>
) : RecyclerView.Adapter<BindingViewHolder<DataType, out LayoutBinding>>() {

    // optional hook called after each item view is inflated
    private var viewCreatedListener: ViewCreatedListener? = null
    // emits every view holder as it gets bound
    private val subject: PublishSubject<BindingViewHolder<DataType, LayoutBinding>> = PublishSubject.create()

    val viewHolderObservable: Observable<BindingViewHolder<DataType, LayoutBinding>>
            get() = subject

    override fun getItemCount(): Int {
        return dataSet.size
    }

    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<DataType, out LayoutBinding>, position: Int) {
        holder.setData(dataSet.get(position))

        // Emitted after setData, so subscribers see this position's item on the holder; a
        // PublishSubject does not replay, so subscribers added later miss earlier binds.
        subject.onNext(holder)

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<DataType, LayoutBinding> {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(
                layoutId,
                parent,
                false
            )

        viewCreatedListener?.onViewCreated(view, parent, viewType)

        return BindingViewHolder(view)
    }

    fun setDataSet( dataSet: List<DataType>) {
        this.dataSet = dataSet
        notifyDataSetChanged()
    }
}
