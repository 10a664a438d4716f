/*
 * Loads the notes of one chosen day: a caller sets selectDate, then calls getNoteWithDate, and the
 * query result is posted to noteList for observers; nothing is queried while selectDate is empty.
 */
package com.dev.shoki.shoki_daily_note.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.dev.shoki.shoki_daily_note.storage.DBManager
import com.dev.shoki.shoki_daily_note.ui.base.viewmodel.BaseViewModel
import com.dev.shoki.shoki_daily_note.ui.vo.Note
import com.dev.shoki.shoki_daily_note.ui.vo.SelectDate

class MainViewModel : BaseViewModel() {

    val noteList = MutableLiveData<List<Note>>()
    val selectDate = MutableLiveData<SelectDate>()

    fun getNoteWithDate() {
        selectDate.value?.let {
            Log.e("shokitest", it.toString())
            // With no uid the query still runs, using an empty user id instead of being skipped.
            DBManager.selectNoteWithDay(
                DBManager.uid ?: "",
                it.year,
                it.month,
                it.day
            ) { list ->
                noteList.postValue(list)
            }
        }
    }
}
