package com.dev.shoki.shoki_daily_note.storage.vo

import com.dev.shoki.shoki_daily_note.ui.vo.Note
import java.util.Date

/**
 * The stored form of a note. Every field has a default, so the store can build it with no
 * arguments and fill the fields it reads back.
 */
data class DBNote(
    var key: String = "",
    var userId: String = "",
    var memo: String = "",
    var noteImage: String = "",
    var createDateYear: Int = 0,
    var createDateMonth: Int = 0,
    var createDateDay: Int = 0,
    var createDate: Date = Date(),
    var lock: Boolean = false,
    var public: Boolean = false
)

// mapper db note to note
fun DBNote.mapper(): Note {
    return Note(
        this.memo, this.noteImage, this.key, this.userId, this.createDateYear,
        this.createDateMonth, this.createDateDay, this.createDate, this.lock,
        public = this.public
    )
}
