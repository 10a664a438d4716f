/*
 * Fetches the notes of the month held in selectDate and publishes them through noteList, newest
 * createDate first; selectNoteWithMonth does nothing until selectDate has a value.
 */
package com.dev.shoki.shoki_daily_note.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dev.shoki.shoki_daily_note.storage.DBManager
import com.dev.shoki.shoki_daily_note.ui.base.viewmodel.BaseViewModel
import com.dev.shoki.shoki_daily_note.ui.vo.Note
import com.dev.shoki.shoki_daily_note.ui.vo.SelectDate

class NoteListViewModel : BaseViewModel() {

    val selectDate = MutableLiveData<SelectDate>()
    val noteList = MutableLiveData<List<Note>>()

    fun selectNoteWithMonth() {
        selectDate.value?.let {
            // Unlike the day query, no user id is passed here, and the result is sorted in place,
            // so the callback's list must be mutable.
            DBManager.selectNoteWithMonth(it.year, it.month) { result ->
                if (result.size > 1) {
                    result.sortByDescending { it.createDate }
                }
                noteList.postValue(result)
            }
        }
    }
}
