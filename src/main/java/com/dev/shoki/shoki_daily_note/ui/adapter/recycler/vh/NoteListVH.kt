/*
 * Fills one note row that also shows the note's creation date. It first hands the Note to the
 * layout's data binding. It then applies the date format and the memo's font family and size read
 * from PreferencesUtil, and loads the preview image only when the note has one.
 */
package com.dev.shoki.shoki_daily_note.ui.adapter.recycler.vh

import android.view.View
import com.dev.shoki.shoki_daily_note.R
import com.dev.shoki.shoki_daily_note.databinding.VhNoteListBinding
import com.dev.shoki.shoki_daily_note.ext.load
import com.dev.shoki.shoki_daily_note.ext.visible
import com.dev.shoki.shoki_daily_note.ui.vo.Note
import com.dev.shoki.shoki_daily_note.ui.vo.bindNoteStyleDate
import com.dev.shoki.shoki_daily_note.ui.vo.bindNoteStyleFontFamily
import com.dev.shoki.shoki_daily_note.ui.vo.bindNoteStyleFontSize
import com.dev.shoki.shoki_daily_note.util.PreferencesUtil
import `is`.move.sarah.ui.base.recyclerview.BaseVH

class NoteListVH(itemView: View) : BaseVH<VhNoteListBinding, Note>(
    VhNoteListBinding.bind(itemView)
) {
    override fun bind(item: Note) {
        binding.run {
            data = item

            // Visibility is set both ways on every bind, because a recycled holder may still hold
            // the previous note's image.
            imgvNote.visible(item.noteImage.isNotEmpty())

            bindNoteStyleDate(
                txtvCreateDate,
                PreferencesUtil.getDateFormatter(context),
                item.createDate
            )
            // Preferences are read on every bind, so a changed font or date format appears once
            // the rows are rebound.
            bindNoteStyleFontFamily(txtvMemo, PreferencesUtil.getNoteFontFamily(context))
            bindNoteStyleFontSize(txtvMemo, PreferencesUtil.getNoteFontSize(context))

            if (item.noteImage.isEmpty().not()) {
                imgvNote.load {
                    url(item.noteImage)
                    radius(R.dimen.default_preview_photo_radius)
                }
            }
        }
    }


}
