package ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Multi-layout adapter: the view-type callback picks each row's view type, and the layout registered
 * for that type in viewHolderInfoList is inflated for it.
 */
class MultiTypeAdapter<DataType>(
    private var dataSet: List<DataType>,
    private val viewHolderInfoList: List<ViewHolderInfo>,
    private val viewTypeCallback: ViewTypeCallback
) : RecyclerView.Adapter<DataViewHolder<DataType>>() {

    // emits every view holder as it gets bound
    private val subject: PublishSubject<DataViewHolder<DataType>> = PublishSubject.create()

    val viewHolderObservable: Observable<DataViewHolder<DataType>>
        get() = subject

    override fun getItemCount(): Int = dataSet.size

    override fun getItemViewType(position: Int): Int = viewTypeCallback.getViewType(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataViewHolder<DataType> {
        val info = viewHolderInfoList.first { it.viewType == viewType }
        val view = LayoutInflater.from(parent.context).inflate(info.layoutRes, parent, false)
        return DataViewHolder(view)
    }

    override fun onBindViewHolder(holder: DataViewHolder<DataType>, position: Int) {
        holder.setData(dataSet[position])
        subject.onNext(holder)
    }

    fun setDataSet(dataSet: List<DataType>) {
        this.dataSet = dataSet
        notifyDataSetChanged()
    }
}
