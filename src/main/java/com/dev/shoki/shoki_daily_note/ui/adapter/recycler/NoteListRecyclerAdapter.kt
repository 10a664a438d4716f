/*
 * Adapter for note lists that picks one of two row layouts for each item. getViewType gives
 * TYPE_NOTE_SEARCH to a Note with a non-empty word and TYPE_NOTE to anything else. onCreateVH
 * builds the matching holder and wires its root click to onRecyclerItemClickListener, passing the
 * holder's position and the row type. onBindVH casts the item to Note and binds it into whichever
 * holder it receives.
 */
package com.dev.shoki.shoki_daily_note.ui.adapter.recycler

import android.view.ViewGroup
import com.dev.shoki.shoki_daily_note.R
import com.dev.shoki.shoki_daily_note.listener.OnRecyclerItemClickListener
import com.dev.shoki.shoki_daily_note.ui.adapter.recycler.vh.NoteListVH
import com.dev.shoki.shoki_daily_note.ui.adapter.recycler.vh.SearchNoteVH
import com.dev.shoki.shoki_daily_note.ui.base.recyclerview.BaseListAdapter
import com.dev.shoki.shoki_daily_note.ui.vo.Note
import `is`.move.sarah.ui.base.recyclerview.BaseVH

class NoteListRecyclerAdapter : BaseListAdapter() {

    var onRecyclerItemClickListener: OnRecyclerItemClickListener? = null

    /**
     * Example: a Note with a null or empty word gets TYPE_NOTE, and an item that is not a Note
     * also gets TYPE_NOTE.
     */
    override fun getViewType(position: Int): Int =
        item(position).let {
            when {
                it is Note && !it.word.isNullOrEmpty() -> TYPE_NOTE_SEARCH
                else -> TYPE_NOTE
            }
        }

    override fun onCreateVH(parent: ViewGroup, viewType: Int): BaseVH<*, *> = when (viewType) {
        TYPE_NOTE -> {
            val vh = NoteListVH(inflate(parent, R.layout.vh_note_list)).apply {
                binding.imgvNote.setOnClickListener {

                }
            }
            // adapterPosition is read at click time, so it reflects moves made since the holder
            // was created. It can be NO_POSITION while the layout is changing.
            vh.binding.root.setOnClickListener { view ->
                onRecyclerItemClickListener?.let {
                    it.onItemClickListener(view, vh.adapterPosition, TYPE_NOTE)
                }
            }
            vh
        }

        TYPE_NOTE_SEARCH -> {
            val vh = SearchNoteVH(inflate(parent, R.layout.vh_note_search)).apply {
                binding.imgvNote.setOnClickListener {

                }
            }
            vh.binding.root.setOnClickListener { view ->
                onRecyclerItemClickListener?.let {
                    it.onItemClickListener(view, vh.adapterPosition, TYPE_NOTE_SEARCH)
                }
            }
            vh
        }

        else -> {
            val vh = NoteListVH(inflate(parent, R.layout.vh_note_list))
            vh.binding.root.setOnClickListener { view ->
                onRecyclerItemClickListener?.let {
                    it.onItemClickListener(view, vh.adapterPosition, TYPE_NOTE)
                }
            }
            vh
        }
    }

    /**
     * Both holder types take a Note; a holder of any other type is left unbound.
     */
    override fun onBindVH(holder: BaseVH<*, *>, position: Int) {
        val item = item(position)
        if (holder is NoteListVH)
            holder.bind(item as Note)
        else if (holder is SearchNoteVH)
            holder.bind(item as Note)
    }

    override fun onBindVH(holder: BaseVH<*, *>, position: Int, payloads: MutableList<Any>) {

    }

    companion object {
        /**
         * The two values only need to differ from each other; the click listener also receives
         * them to tell the two row kinds apart.
         */
        const val TYPE_NOTE = 3012
        const val TYPE_NOTE_SEARCH = 3033
    }
}
