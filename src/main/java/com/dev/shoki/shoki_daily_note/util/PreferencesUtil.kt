/*
 * Reads and writes the note app's display and alarm settings in the app's shared preferences
 * through the ext helpers. Each setter writes one key inside an edit block. Each getter falls back
 * to a default from ui.vo when the key is missing or null.
 */
package com.dev.shoki.shoki_daily_note.util

import android.content.Context
import com.dev.shoki.shoki_daily_note.ext.edit
import com.dev.shoki.shoki_daily_note.ext.sharedPreferences
import com.dev.shoki.shoki_daily_note.ui.vo.DATE_FORMATTER_DEFAULT
import com.dev.shoki.shoki_daily_note.ui.vo.FONT_FAMILY_DEFAULT
import com.dev.shoki.shoki_daily_note.ui.vo.FONT_SIZE_DEFAULT
import com.dev.shoki.shoki_daily_note.ui.vo.SCHEDULE_TIME_DEFAULT
import com.dev.shoki.shoki_daily_note.ui.vo.TIME_FORMATTER_DEFAULT

object PreferencesUtil {

    /**
     * These strings are the stored key names; changing one leaves values saved under the old name
     * unreachable.
     */
    private const val KEY_FONT_FAMILY = "key.font.family"
    private const val KEY_FONT_SIZE = "key.font.size"
    private const val KEY_DATE_FORMATTER = "key.date.formatter"
    private const val KEY_TIME_FORMATTER = "key.time.formatter"
    private const val KEY_ALARM_SCHEDULE_TIME = "key.alarm.schedule.time"
    /**
     * Existing saved alarm flags are stored under this exact string, so it must stay as written.
     */
    private const val KEY_IS_ALARM_SCHEDULE = "key.is.alarm.shedule"
    private const val KEY_FONT_IS_OPEN = "key.font.is.open"

    fun setNoteFontFamily(context: Context, fontStyle: String) = context.sharedPreferences().edit {
        putString(KEY_FONT_FAMILY, fontStyle)
    }

    fun getNoteFontFamily(context: Context): String {
        val fontStyleKey = context.sharedPreferences().getString(KEY_FONT_FAMILY, FONT_FAMILY_DEFAULT)
        // A stored empty string also falls back to the default font, unlike the other string
        // getters.
        if (fontStyleKey.isEmpty()) return FONT_FAMILY_DEFAULT
        return fontStyleKey
    }

    /**
     * Despite the parameter name, this stores the font size string.
     */
    fun setNoteFontSize(context: Context, fontStyle: String) = context.sharedPreferences().edit {
        putString(KEY_FONT_SIZE, fontStyle)
    }

    fun getNoteFontSize(context: Context): String {
        // The elvis covers a null result from getString, so callers always get a non-null string.
        return context.sharedPreferences().getString(KEY_FONT_SIZE, FONT_SIZE_DEFAULT) ?: FONT_SIZE_DEFAULT
    }

    fun setDateFormatter(context: Context, dateFormatter: String) = context.sharedPreferences().edit {
        putString(KEY_DATE_FORMATTER, dateFormatter)
    }

    fun getDateFormatter(context: Context): String {
        return context.sharedPreferences().getString(KEY_DATE_FORMATTER, DATE_FORMATTER_DEFAULT) ?: DATE_FORMATTER_DEFAULT
    }

    fun setFontOpen(context: Context, fontStyle: String, value: Boolean) = context.sharedPreferences().edit {
        // Each font has its own flag: fontStyle "serif" is stored under key.font.is.open.serif.
        putBoolean("$KEY_FONT_IS_OPEN.$fontStyle", value)
    }

    /**
     * Fonts that were never set are reported open unless the caller passes false.
     */
    fun isFontOpen(context: Context, fontStyle: String, defaultValue: Boolean = true): Boolean {
        return context.sharedPreferences().getBoolean("$KEY_FONT_IS_OPEN.$fontStyle", defaultValue)
    }

    fun setTimeFormatter(context: Context, timeFormatter: String) = context.sharedPreferences().edit {
        putString(KEY_TIME_FORMATTER, timeFormatter)
    }

    fun getTimeFormatter(context: Context): String {
        return context.sharedPreferences().getString(KEY_TIME_FORMATTER, TIME_FORMATTER_DEFAULT) ?: TIME_FORMATTER_DEFAULT
    }

    fun setAlarmScheduleTime(context: Context, alarmSchedule: String) = context.sharedPreferences().edit {
        putString(KEY_ALARM_SCHEDULE_TIME, alarmSchedule)
    }

    fun getAlarmScheduleTime(context: Context): String {
        return context.sharedPreferences().getString(KEY_ALARM_SCHEDULE_TIME, SCHEDULE_TIME_DEFAULT) ?: SCHEDULE_TIME_DEFAULT
    }

    fun setAlarmSchedule(context: Context, isAlarmSchedule: Boolean) = context.sharedPreferences().edit {
        putBoolean(KEY_IS_ALARM_SCHEDULE, isAlarmSchedule)
    }

    fun isAlarmSchedule(context: Context): Boolean {
        // Alarm scheduling counts as on until it is explicitly turned off.
        return context.sharedPreferences().getBoolean(KEY_IS_ALARM_SCHEDULE, true)
    }
}
