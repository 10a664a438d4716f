/*
 * Holds one diary note as a data class that lists can show through Listable and that can travel as
 * Serializable. The creation year, month and day are stored separately alongside the full Date.
 * The companion builds an unlocked, non-public placeholder for a chosen date.
 */
package com.dev.shoki.shoki_daily_note.ui.vo

import `is`.move.sarah.ui.base.recyclerview.Listable
import java.io.Serializable
import java.util.Date

data class Note(
    var memo: String,
    var noteImage: String,
    var key: String,
    val userId: String,
    val createDateYear: Int,
    val createDateMonth: Int,
    val createDateDay: Int,
    val createDate: Date,
    val lock: Boolean,
    val collapse: Boolean = false,
    val public: Boolean,
    var word: String? = null
) : Listable, Serializable {
    companion object {
        // Creates an empty note for the given date
        fun emptyNote(date: SelectDate): Note {
            // Blank strings stand for no memo, image, key or user. Year, month and day are copied
            // from the date, and convertTime supplies createDate.
            return Note(
                "", "", "", "",
                date.year, date.month, date.day,
                date.convertTime(), false,
                public = false
            )
        }

    }
}
