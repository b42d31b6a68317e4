/*
 * Holds the data-binding object for a row's view and the item last bound to it, which stays null
 * until the adapter sets it.
 */
package ui.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

open class BindingViewHolder<T, out V: ViewDataBinding>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var data: T? = null
        private set

    val binding: V = DataBindingUtil.bind(itemView)

    fun setData(data: T) {
        this.data = data
    }

}
