/*
 * Compares two Listable lists for DiffUtil, which calls these methods to work out the moves,
 * inserts and removals between the old list and the new one.
 */
package com.dev.shoki.shoki_daily_note.ui.base.recyclerview

import androidx.recyclerview.widget.DiffUtil
import `is`.move.sarah.ui.base.recyclerview.Listable

/**
 * DiffUtilを使ってリストの差分更新を行う際に、使うと楽
 */
class BaseDiffUtilCallback(private val oldList: List<Listable>, private val newList: List<Listable>) :
    DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    /**
     * 古いリストや新しいリストのitemが、どの位置にあっても同一かどうかを判定。
     * この場合は、Listableを継承したクラスクラスかどうか判定。
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val baseItem = oldList[oldItemPosition]
        val item = newList[newItemPosition]

        // An item counts as the same only when it equals its counterpart, so identity rests on the
        // Listable's equals.
        return (baseItem == item)
                && baseItem.javaClass.javaClass == item.javaClass.javaClass
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }
}
