/*
 * Base RecyclerView holder whose item view is the data binding's root view.
 */
package `is`.move.sarah.ui.base.recyclerview

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class BaseVH<BD : ViewDataBinding, ITEM>(
    var binding: BD) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Captured once at construction, so reassigning binding later leaves this unchanged.
     */
    var context: Context = binding.root.context

    abstract fun bind(item: ITEM)
}
