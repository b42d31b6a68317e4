/*
 * Holds an untyped data-binding object for a row's view and the item last bound to it, which stays
 * null until set.
 */
package ui.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

open class DataViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var data: T? = null
        private set

    val binding: ViewDataBinding = DataBindingUtil.bind(itemView)

    fun setData(data: T) {
        this.data = data
    }

}
