/*
 * Base RecyclerView adapter that keeps its own list of Listable items. It hands view type, holder
 * creation and binding to subclasses through getViewType, onCreateVH and the two onBindVH methods.
 * updateAdapter diffs the current list against a new one and notifies the RecyclerView. deleteItem
 * and insertAdapter change one position and notify it, and items() exposes the live list.
 */
package com.dev.shoki.shoki_daily_note.ui.base.recyclerview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import `is`.move.sarah.ui.base.recyclerview.BaseVH
import `is`.move.sarah.ui.base.recyclerview.Listable

/**
 * 一覧用のベースアダプター
 */
abstract class BaseListAdapter : RecyclerView.Adapter<BaseVH<*, *>>() {

    /**
     * バインドされているリスト
     */
    private var itemList: MutableList<Listable> = mutableListOf()

    override fun onBindViewHolder(holder: BaseVH<*, *>, position: Int) {
        onBindVH(holder, position)
    }

    /**
     * ViewHolderのバインド
     */
    override fun onBindViewHolder(
        holder: BaseVH<*, *>, position: Int, payloads: MutableList<Any>
    ) {
        // With no payloads the call goes through super to the two-argument onBindViewHolder and so
        // to the full onBindVH; with payloads the partial onBindVH receives them.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            onBindVH(holder, position, payloads)
        }
    }

    /**
     * viewHolderのBind
     * @param position 所要位置
     */
    abstract fun onBindVH(holder: BaseVH<*, *>, position: Int)
    abstract fun onBindVH(holder: BaseVH<*, *>, position: Int, payloads: MutableList<Any>)

    /**
     * ViewTypeに合わせたViewHolderの生成
     * @param parent 親View
     * @param viewType viewType
     */
    abstract fun onCreateVH(parent: ViewGroup, viewType: Int): BaseVH<*, *>

    /**
     * ViewTypeに合わせたViewHolderの生成
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseVH<*, *> {
        return onCreateVH(parent, viewType)
    }

    /**
     * 所要位置のviewType
     */
    abstract fun getViewType(position: Int): Int

    /**
     * 所要位置のviewTypeを返す
     */
    override fun getItemViewType(position: Int): Int {
        return getViewType(position)
    }

    /**
     * リストアイテム数
     */
    override fun getItemCount(): Int {
        return this.itemList.size
    }

    /**
     * リストのセット
     */
    open fun updateAdapter(newList: List<Listable>) {
        // The callback holds the live itemList, so the diff is computed and dispatched before the
        // list is cleared and refilled.
        val callback = BaseDiffUtilCallback(this.itemList, newList)
        val result = DiffUtil.calculateDiff(callback)
        result.dispatchUpdatesTo(this)

        this.itemList.clear()
        this.itemList.addAll(newList)
    }

    fun deleteItem(position:Int) {
        // For example, removing position 1 from [A, B, C] leaves [A, C]; the list changes before
        // notifyItemRemoved so that getItemCount already matches.
        this.itemList.removeAt(position)
        notifyItemRemoved(position)
    }

    fun insertAdapter(insertItem: Listable, startPosition:Int) {
        this.itemList.add(startPosition,insertItem)
        notifyItemInserted(startPosition)
    }

    /**
     * アイテムリストの取得。
     */
    fun items(): MutableList<Listable> {
        return this.itemList
    }

    fun item(position:Int):Listable? {
        return try {
            // An out-of-range position prints the stack trace and returns null instead of
            // throwing.
            this.itemList[position]
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * リソースIDからビューの生成
     */
    fun inflate(parent: ViewGroup, @LayoutRes layoutRes: Int): View {
        return LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
    }
}
