/*
 * Fills one search result row. Unlike the other note holders, it sets the memo text itself so the
 * search word can be highlighted. It then shows the creation date, applies the preferred font
 * family and size, and loads the preview image when there is one.
 */
package com.dev.shoki.shoki_daily_note.ui.adapter.recycler.vh

import android.view.View
import com.dev.shoki.shoki_daily_note.R
import com.dev.shoki.shoki_daily_note.databinding.VhNoteSearchBinding
import com.dev.shoki.shoki_daily_note.ext.load
import com.dev.shoki.shoki_daily_note.ext.visible
import com.dev.shoki.shoki_daily_note.ui.vo.Note
import com.dev.shoki.shoki_daily_note.ui.vo.bindNoteStyleDate
import com.dev.shoki.shoki_daily_note.ui.vo.bindNoteStyleFontFamily
import com.dev.shoki.shoki_daily_note.ui.vo.bindNoteStyleFontSize
import com.dev.shoki.shoki_daily_note.util.PreferencesUtil
import com.dev.shoki.shoki_text_tools.ext.toAwesome
import `is`.move.sarah.ui.base.recyclerview.BaseVH

class SearchNoteVH(itemView: View) : BaseVH<VhNoteSearchBinding, Note>(
        VhNoteSearchBinding.bind(itemView)
) {
    override fun bind(item: Note) {
        binding.run {
            // When item.word is null, the block adds no styling and the memo appears plain.
            // Otherwise the word is passed to fontColor with colorAccent.
            txtvMemo.text = item.memo.toAwesome {
                item.word?.let { word ->
                    fontColor(R.color.colorAccent, word)
                }
            }

            imgvNote.visible(item.noteImage.isNotEmpty())

            bindNoteStyleDate(
                    txtvCreateDate,
                    PreferencesUtil.getDateFormatter(context),
                    item.createDate
            )
            bindNoteStyleFontFamily(txtvMemo, PreferencesUtil.getNoteFontFamily(context))
            bindNoteStyleFontSize(txtvMemo, PreferencesUtil.getNoteFontSize(context))

            // Loading runs only for a non-empty noteImage, matching the visibility set above.
            if (item.noteImage.isEmpty().not()) {
                imgvNote.load {
                    url(item.noteImage)
                    radius(R.dimen.default_preview_photo_radius)
                }
            }
        }
    }


}
