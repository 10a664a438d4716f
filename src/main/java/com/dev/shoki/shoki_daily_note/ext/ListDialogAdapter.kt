/*
 * Adapter for a single-choice list dialog of AppSettingOption rows: getView inflates or reuses a
 * row, caches its views in a VH stored as the tag, binds the option, checks the row at
 * checkedPosition and shows the dim overlay for locked options.
 */
package com.dev.shoki.shoki_daily_note.ext

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckedTextView
import com.dev.shoki.shoki_daily_note.R
import com.dev.shoki.shoki_daily_note.ui.vo.AppSettingOption
import com.dev.shoki.shoki_daily_note.ui.vo.bind

/**
 * 목록 다이얼로그에서 쓰이는 list 에 대한 아답터
 */
internal class ListDialogAdapter(context: Context, var dataList: List<AppSettingOption>, var checkedPosition: Int)
    : ArrayAdapter<AppSettingOption>(context, R.layout.simple_list_item_single_choice_custom, dataList) {

    private var inflater : LayoutInflater = LayoutInflater.from(context);

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        var convertView = convertView
        val vh: VH
        // A null convertView means there is no recycled row, so inflate once and keep the found
        // views in the tag; reuse then skips findViewById.
        if (convertView == null) {
            vh = VH()
            convertView = inflater.inflate(R.layout.simple_list_item_single_choice_custom, null)

            vh.checkedTextView = convertView.findViewById(android.R.id.text1)
            vh.dimLayout = convertView.findViewById(R.id.layout_dim)
            convertView.tag = vh

        } else {
            vh = convertView.tag as VH
        }
        vh.checkedTextView?.let {
            dataList[position].bind(it)
            // Only the row whose index equals checkedPosition is checked, e.g. checkedPosition 2
            // checks the third row and unchecks any recycled one.
            it.isChecked = checkedPosition == position
        }
        vh.dimLayout?.let {
            it.visible(dataList[position].isLock)
        }

        return convertView
    }

    /**
     * 목록 항목에 대한 뷰 홀더
     */
    class VH {
        var checkedTextView: CheckedTextView? = null
        var dimLayout: View? = null
    }
}
