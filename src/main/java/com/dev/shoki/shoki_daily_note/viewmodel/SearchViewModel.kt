/*
 * Searches the current uid's notes for a word and posts the matches to noteList, newest createDate
 * first, each tagged with the searched word in its word field.
 */
package com.dev.shoki.shoki_daily_note.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dev.shoki.shoki_daily_note.storage.DBManager
import com.dev.shoki.shoki_daily_note.ui.base.viewmodel.BaseViewModel
import com.dev.shoki.shoki_daily_note.ui.vo.Note

class SearchViewModel : BaseViewModel() {

    val noteList = MutableLiveData<List<Note>>()

    fun getNoteWithWord(word: String) {
        // An absent uid is sent as an empty string.
        DBManager.selectNoteWithWord(DBManager.uid ?: "", word) {
            for (item in it) {
                item.word = word
            }
            if (it.size > 1) {
                it.sortByDescending { it.createDate }
            }
            noteList.postValue(it)
        }
    }
}
