package com.dev.shoki.shoki_daily_note.listener

import android.view.View

interface OnRecyclerItemClickListener {
    fun onItemClickListener(view: View, position: Int, viewType: Int)
}
