/*
 * Supplies the rows for a RecyclerView of notes, each built as a NoteVH from the vh_note layout.
 * getViewType gives every position TYPE_NOTE. onCreateVH builds the holder and sends its row taps
 * to onRecyclerItemClickListener. onBindVH then gives the holder the Note at that position.
 */
package com.dev.shoki.shoki_daily_note.ui.adapter.recycler

import android.view.ViewGroup
import com.dev.shoki.shoki_daily_note.R
import com.dev.shoki.shoki_daily_note.listener.OnRecyclerItemClickListener
import com.dev.shoki.shoki_daily_note.ui.adapter.recycler.vh.NoteVH
import com.dev.shoki.shoki_daily_note.ui.base.recyclerview.BaseListAdapter
import com.dev.shoki.shoki_daily_note.ui.vo.Note
import `is`.move.sarah.ui.base.recyclerview.BaseVH

class NoteRecyclerAdapter : BaseListAdapter() {
    companion object {
        const val TYPE_NOTE = 3012
    }

    /**
     * When null, row taps do nothing.
     */
    var onRecyclerItemClickListener: OnRecyclerItemClickListener? = null

    /**
     * Both branches return TYPE_NOTE, so every item gets the same view type and only the first
     * onCreateVH branch is used.
     */
    override fun getViewType(position: Int): Int {
        return when (item(position)) {
            is Note -> TYPE_NOTE
            else -> TYPE_NOTE
        }
    }

    override fun onCreateVH(parent: ViewGroup, viewType: Int): BaseVH<*, *> {
        return when (viewType) {
            TYPE_NOTE -> NoteVH(inflate(parent, R.layout.vh_note)).apply {
                binding.run {
                    // adapterPosition is read when the tap happens, not when the holder is
                    // created. It therefore matches the row the recycled holder is showing now,
                    // and can be RecyclerView.NO_POSITION while that row is being removed.
                    root.setOnClickListener {
                        onRecyclerItemClickListener?.onItemClickListener(
                            it,
                            adapterPosition,
                            TYPE_NOTE
                        )
                    }
                    // Consumes image taps so they don't trigger the row click
                    imgvNote.setOnClickListener {}
                }
            }
            else -> NoteVH(inflate(parent, R.layout.vh_note)).apply {
                binding.run {
                    root.setOnClickListener {
                        onRecyclerItemClickListener?.onItemClickListener(
                            it,
                            adapterPosition,
                            TYPE_NOTE
                        )
                    }
                }
            }
        }
    }

    override fun onBindVH(holder: BaseVH<*, *>, position: Int) {
        val item = item(position)
        // The cast expects every item to be a Note; any other item type would throw
        // ClassCastException.
        when (holder) {
            is NoteVH -> holder.bind(item as Note)
        }
    }

    override fun onBindVH(holder: BaseVH<*, *>, position: Int, payloads: MutableList<Any>) {

    }

}
