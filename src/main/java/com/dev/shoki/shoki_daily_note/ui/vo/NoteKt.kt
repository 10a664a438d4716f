/*
 * Converts a Note into a DBNote by passing its fields in DBNote's constructor order; collapse and
 * word are not carried over.
 */
@file:JvmName("NoteKt")

package com.dev.shoki.shoki_daily_note.ui.vo

import com.dev.shoki.shoki_daily_note.storage.vo.DBNote

// mapper note to db note
fun Note.mapper(): DBNote {
    return DBNote(
        this.key, this.userId, this.memo, this.noteImage, this.createDateYear,
        this.createDateMonth, this.createDateDay, this.createDate, this.lock,
        this.public
    )
}
