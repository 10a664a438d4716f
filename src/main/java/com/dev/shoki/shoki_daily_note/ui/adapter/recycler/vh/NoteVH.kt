/*
 * Fills one note row without a date. The Note goes to the layout's data binding, and the memo
 * takes the font family and size stored in PreferencesUtil. The preview image is shown and loaded
 * only when noteImage is non-empty.
 */
package com.dev.shoki.shoki_daily_note.ui.adapter.recycler.vh

import android.view.View
import com.dev.shoki.shoki_daily_note.R
import com.dev.shoki.shoki_daily_note.databinding.VhNoteBinding
import com.dev.shoki.shoki_daily_note.ext.load
import com.dev.shoki.shoki_daily_note.ext.visible
import com.dev.shoki.shoki_daily_note.ui.vo.Note
import com.dev.shoki.shoki_daily_note.ui.vo.bindNoteStyleFontFamily
import com.dev.shoki.shoki_daily_note.ui.vo.bindNoteStyleFontSize
import com.dev.shoki.shoki_daily_note.util.PreferencesUtil
import `is`.move.sarah.ui.base.recyclerview.BaseVH

class NoteVH(itemView: View) : BaseVH<VhNoteBinding, Note>(
    VhNoteBinding.bind(itemView)
) {
    override fun bind(item: Note) {
        binding.run {
            data = item

            imgvNote.visible(item.noteImage.isNotEmpty())

            // Preferences are read again on each bind, so rebinding the rows picks up changed font
            // settings.
            bindNoteStyleFontFamily(txtvMemo, PreferencesUtil.getNoteFontFamily(context))
            bindNoteStyleFontSize(txtvMemo, PreferencesUtil.getNoteFontSize(context))

            // An empty noteImage skips loading; the visible call above has already hidden the
            // view.
            if (item.noteImage.isEmpty().not()) {
                imgvNote.load {
                    url(item.noteImage)
                    radius(R.dimen.default_preview_photo_radius)
                }
            }
        }
    }


}
