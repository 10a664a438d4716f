/*
 * Builds a note for the date held in selectNote and saves it, reporting the outcome through
 * isComplete. A caller gets the note from createNoteData, then calls checkDuplicateNote. That call
 * gives the note the key of any note already stored for that day, then calls insertNote.
 * insertNote first uploads the photo in uploadPhotoPath when one is set.
 */
package com.dev.shoki.shoki_daily_note.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dev.shoki.shoki_daily_note.storage.DBManager
import com.dev.shoki.shoki_daily_note.ui.base.viewmodel.BaseViewModel
import com.dev.shoki.shoki_daily_note.ui.vo.Note
import com.dev.shoki.shoki_daily_note.ui.vo.SelectDate
import com.dev.shoki.shoki_daily_note.ui.vo.mapper
import java.util.UUID

class NoteViewModel : BaseViewModel() {
    var isComplete = MutableLiveData<Boolean>()
    var uploadPhotoPath: MutableLiveData<String> = MutableLiveData()
    var selectNote: MutableLiveData<Note> = MutableLiveData()

    fun createNoteData(memoText: String): Note? {
        val uid = DBManager.uid
        // Without a uid no note is built and null is returned.
        if (uid.isNullOrEmpty()) return null
        // Missing date parts fall back to 0, so no selectNote yields SelectDate(0, 0, 0).
        val year = selectNote.value?.createDateYear ?: 0
        val month = selectNote.value?.createDateMonth ?: 0
        val day = selectNote.value?.createDateDay ?: 0
        val date = SelectDate(
            year,
            month,
            day
        )
        val time = date.convertTime()
        val resultYear = date.year
        val resultMonth = date.month
        val resultDay = date.day
        val noteId = UUID.randomUUID()

        return Note(
            memo = memoText,
            userId = DBManager.uid ?: "",
            createDate = time,
            createDateYear = resultYear,
            createDateMonth = resultMonth,
            createDateDay = resultDay,
            noteImage = "",
            key = noteId.toString(),
            lock = false,
            public = false
        )
    }

    fun insertNote(note: Note) {
        uploadPhotoPath.value?.let {
            if (!it.isNullOrEmpty()) {
                // The note is saved only inside the upload callback, after noteImage holds the
                // returned url; with an empty or absent path it is saved with noteImage unchanged.
                DBManager.insertNoteImage(note.key, it, { url ->
                    note.noteImage = url
                    DBManager.insertNote(note.mapper()) {
                        isComplete.postValue(it)
                    }
                })
            } else {
                DBManager.insertNote(note.mapper()) {
                    isComplete.postValue(it)
                }
            }
        } ?: run {
            DBManager.insertNote(note.mapper()) {
                isComplete.postValue(it)
            }
        }

    }

    fun checkDuplicateNote(note: Note) {
        DBManager.selectNoteWithDay(
            note.userId,
            note.createDateYear,
            note.createDateMonth,
            note.createDateDay
        ) {
            // A note found for that day lends its key, so the new note takes it over; with no
            // match the note keeps its fresh UUID key.
            if (it.size >= 1) {
                val changeNoteKey = it.single().key
                note.key = changeNoteKey
            }
            insertNote(note)
        }
    }

}
