/*
 * Defines the string keys an app setting can hold (date patterns, time patterns, font sizes and
 * font families) together with their defaults, and applies a setting's style to a TextView. bind
 * sets the label from the option's string resource and then calls bindNoteStyleAnnotation. That
 * function picks one of four helpers by the key group of fontStyle. The size and family helpers
 * only restyle the label. The date and time helpers replace the label with a sample formatted by
 * the key itself, so they must run after the label is set.
 */
package com.dev.shoki.shoki_daily_note.ui.vo

import android.util.TypedValue
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.dev.shoki.shoki_daily_note.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

// for appearance change font family, font size call android annotation constant

const val DATE_FORMATTER_1 = "yyyy/MM/dd"
const val DATE_FORMATTER_2 = "yyyy-MM-dd"
const val DATE_FORMATTER_3 = "MM/dd/yyyy"
const val DATE_FORMATTER_4 = "MMM dd, yyyy"
const val DATE_FORMATTER_5 = "yyyy.MM.dd"
const val DATE_FORMATTER_6 = "dd-MMM-yyyy"
const val DATE_FORMATTER_7 = "dd/MM/yyyy"

/**
 * Time keys are SimpleDateFormat patterns, as the date keys are. With the 18:03 sample, HH:mm
 * gives 18:03, hh:mm gives 06:03, and a adds the locale's AM/PM marker.
 */
const val TIME_FORMATTER_1 = "HH:mm"
const val TIME_FORMATTER_2 = "hh:mm a"
const val TIME_FORMATTER_3 = "a hh:mm"
const val TIME_FORMATTER_4 = "hh:mm"

/**
 * Font size and family keys are opaque strings. Each must stay distinct from every other key here,
 * because dispatch compares the raw string.
 */
const val FONT_SIZE_LARGE = "font.size.large"
const val FONT_SIZE_MICRO = "font.size.micro"
const val FONT_SIZE_SMALL = "font.size.small"
const val FONT_SIZE_BIG = "font.size.big"
const val FONT_SIZE_MIDDLE = "font.size.middle"

const val FONT_FAMILY_1 = "font.family.1"
const val FONT_FAMILY_2 = "font.family.2"
const val FONT_FAMILY_3 = "font.family.3"
const val FONT_FAMILY_4 = "font.family.4"
const val FONT_FAMILY_5 = "font.family.5"
const val FONT_FAMILY_6 = "font.family.6"
const val FONT_FAMILY_7 = "font.family.7"

// default setting
const val DATE_FORMATTER_DEFAULT = DATE_FORMATTER_1
/**
 * Defaults reuse existing keys. SCHEDULE_TIME_DEFAULT is a plain time string, not a key.
 */
const val TIME_FORMATTER_DEFAULT = TIME_FORMATTER_1
const val FONT_SIZE_DEFAULT = FONT_SIZE_MIDDLE
const val FONT_FAMILY_DEFAULT = FONT_FAMILY_6
const val SCHEDULE_TIME_DEFAULT = "20:00"

/**
 * The resource label is set first so that the style step can either restyle it or overwrite it.
 */
fun AppSettingOption.bind(textView: TextView) {
    textView.text = textView.context.getString(textResource)
    bindNoteStyleAnnotation(textView, this)
}

// sample time 18:03 on the current day
private fun getTimeFormatterSampleDate(): Date {
    val calendar = Calendar.getInstance()
    calendar.set(Calendar.HOUR_OF_DAY, 18)
    calendar.set(Calendar.MINUTE, 3)
    return calendar.time
}

fun bindNoteStyleDate(
    textView: TextView, @DateFormatter formatter: String,
    date: Date? = Date()
) {
    // A new formatter per call uses the default locale, so MMM shows a localized month name, such
    // as Jan in English.
    val dateFormatter = SimpleDateFormat(formatter)
    textView.text = dateFormatter.format(date)
}

fun bindNoteStyleTime(
    textView: TextView, @DateFormatter formatter: String,
    date: Date? = getTimeFormatterSampleDate()
) {
    val timeFormatter = SimpleDateFormat(formatter)
    textView.text = timeFormatter.format(date)
}

fun bindNoteStyleFontFamily(
    textView: TextView,
    @FontFamily fontFamily: String
) {
    // A key outside the seven families leaves the current typeface unchanged.
    when (fontFamily) {
        FONT_FAMILY_1 -> textView.typeface =
            ResourcesCompat.getFont(textView.context, R.font.font_cute)
        FONT_FAMILY_2 -> textView.typeface =
            ResourcesCompat.getFont(textView.context, R.font.font_gaegu)
        FONT_FAMILY_3 -> textView.typeface =
            ResourcesCompat.getFont(textView.context, R.font.font_hi_melody)
        FONT_FAMILY_4 -> textView.typeface =
            ResourcesCompat.getFont(textView.context, R.font.font_nanum_brush)
        FONT_FAMILY_5 -> textView.typeface =
            ResourcesCompat.getFont(textView.context, R.font.font_nanum_pen)
        FONT_FAMILY_6 -> textView.typeface =
            ResourcesCompat.getFont(textView.context, R.font.font_nanum_myeongjo)
        FONT_FAMILY_7 -> textView.typeface =
            ResourcesCompat.getFont(textView.context, R.font.font_yeon_sung)
    }
}

fun bindNoteStyleFontSize(
    textView: TextView,
    @FontSize fontSize: String
) {
    // Sizes are in dp, from 10 for micro up to 18 for big, so they ignore the system font scale
    // that sp units would follow. An unknown key leaves the size as it was.
    when (fontSize) {
        FONT_SIZE_BIG -> textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
        FONT_SIZE_LARGE -> textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        FONT_SIZE_MIDDLE -> textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        FONT_SIZE_SMALL -> textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        FONT_SIZE_MICRO -> textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
    }
}

/**
 * The four key groups do not overlap, so each key reaches exactly one helper, and a key in none of
 * them leaves the view untouched.
 */
fun bindNoteStyleAnnotation(textView: TextView, option: AppSettingOption) {
    when (option.fontStyle) {
        FONT_SIZE_LARGE,
        FONT_SIZE_MICRO,
        FONT_SIZE_SMALL,
        FONT_SIZE_BIG,
        FONT_SIZE_MIDDLE -> bindNoteStyleFontSize(textView, option.fontStyle)
        FONT_FAMILY_1,
        FONT_FAMILY_2,
        FONT_FAMILY_3,
        FONT_FAMILY_4,
        FONT_FAMILY_5,
        FONT_FAMILY_6,
        FONT_FAMILY_7 -> bindNoteStyleFontFamily(textView, option.fontStyle)
        TIME_FORMATTER_1,
        TIME_FORMATTER_2,
        TIME_FORMATTER_3,
        TIME_FORMATTER_4 -> bindNoteStyleTime(textView, option.fontStyle)
        DATE_FORMATTER_1,
        DATE_FORMATTER_2,
        DATE_FORMATTER_3,
        DATE_FORMATTER_4,
        DATE_FORMATTER_5,
        DATE_FORMATTER_6,
        DATE_FORMATTER_7 -> bindNoteStyleDate(textView, option.fontStyle)
    }
}
