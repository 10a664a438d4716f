/*
 * Holds a calendar date with a 1-based month and turns it into a yyyy/MM/dd string or a Date,
 * while now() builds one from the device clock. Being Serializable lets it be passed as a
 * Serializable extra.
 */
package com.dev.shoki.shoki_daily_note.ui.vo

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

data class SelectDate(
        val year: Int,
        val month: Int,
        val day: Int
) : Serializable {

    fun convert(): String {
        return SimpleDateFormat("yyyy/MM/dd").let {
            val calendar = Calendar.getInstance()
            // Calendar months are zero-based, so month 1 becomes 0; hour, minute and second keep
            // the current clock time.
            calendar.set(this.year, this.month - 1, this.day)
            it.format(calendar.time)
        }
    }

    fun convertTime(): Date {
        val calendar = Calendar.getInstance()
        calendar.set(this.year, this.month - 1, this.day)
        return calendar.time
    }

    companion object {
        fun now(): SelectDate {
            val calendar = Calendar.getInstance()
            return SelectDate(
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.DAY_OF_MONTH)
            )
        }
    }
}
