/*
 * Converts between hour and minute numbers and "HH:mm" strings.
 */
package com.dev.shoki.shoki_daily_note.ext

import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * For example, 9.timeFormat(5) gives "09:05".
 */
fun Int.timeFormat(minute: Int) = zero() + ":" + minute.zero()

fun Int.zero() = if (this < 10) "0$this" else "$this"

fun String.timeFormat(): String {
    val format = SimpleDateFormat("HH:mm")

    // Lenient parsing normalises input, so "9:5" becomes "09:05". Any unparsable string yields
    // "20:00".
    return try {
        val date = format.parse(this)
        format.format(date)
    } catch (e: Exception) {
        e.printStackTrace()
        "20:00"
    }
}

fun String.timeSplit(): TimeConvert {
    val format = SimpleDateFormat("HH:mm")
    // Unlike timeFormat, this throws on unparsable input instead of falling back.
    val date = format.parse(this)
    val cal = Calendar.getInstance()
    cal.time = date

    return TimeConvert(
        cal.get(Calendar.HOUR_OF_DAY),
        cal.get(Calendar.MINUTE)
    )
}
