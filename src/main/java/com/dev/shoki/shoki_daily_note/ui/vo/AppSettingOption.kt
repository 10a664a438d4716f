/*
 * Defines the fixed choices for the app settings screen: font families, font sizes, date patterns
 * and time patterns. Each choice pairs a string resource with a style value and a lock flag. The
 * lists are companion values shared across the process. Font-family entries other than
 * FONT_FAMILY_6 start locked, and their lock state reflects stored preferences only after set has
 * been called.
 */
package com.dev.shoki.shoki_daily_note.ui.vo

import android.content.Context
import androidx.annotation.StringRes
import com.dev.shoki.shoki_daily_note.R
import com.dev.shoki.shoki_daily_note.util.PreferencesUtil

/**
 * isLock is a var because set changes it in place on the shared list entries, and since this is a
 * data class, equals and hashCode include that mutable flag.
 */
data class AppSettingOption(@StringRes val textResource: Int = 0,
                             val fontStyle: String,
                             var isLock: Boolean = false
) {
    companion object {

        val FONT_FAMILY_LIST = listOf(
            AppSettingOption(R.string.font_family_sample_text_from_app_setting, FONT_FAMILY_1, true),
            AppSettingOption(R.string.font_family_sample_text_from_app_setting, FONT_FAMILY_2, true),
            AppSettingOption(R.string.font_family_sample_text_from_app_setting, FONT_FAMILY_3, true),
            AppSettingOption(R.string.font_family_sample_text_from_app_setting, FONT_FAMILY_4, true),
            AppSettingOption(R.string.font_family_sample_text_from_app_setting, FONT_FAMILY_5, true),
            AppSettingOption(R.string.font_family_sample_text_from_app_setting, FONT_FAMILY_6),
            AppSettingOption(R.string.font_family_sample_text_from_app_setting, FONT_FAMILY_7, true)
        )

        val FONT_SIZE_LIST = listOf(
            AppSettingOption(R.string.font_size_micro_from_app_setting, FONT_SIZE_MICRO),
            AppSettingOption(R.string.font_size_small_from_app_setting, FONT_SIZE_SMALL),
            AppSettingOption(R.string.font_size_middle_from_app_setting, FONT_SIZE_MIDDLE),
            AppSettingOption(R.string.font_size_large_from_app_setting, FONT_SIZE_LARGE),
            AppSettingOption(R.string.font_size_big_from_app_setting, FONT_SIZE_BIG)
        )

        /**
         * All date and time entries share one sample-text resource, so only the pattern string
         * tells them apart.
         */
        val DATE_FORMATTER_LIST = listOf(
            AppSettingOption(R.string.date_formatter_sample_text_from_app_setting, "yyyy/MM/dd"),
            AppSettingOption(R.string.date_formatter_sample_text_from_app_setting, "yyyy-MM-dd"),
            AppSettingOption(R.string.date_formatter_sample_text_from_app_setting, "MM/dd/yyyy"),
            AppSettingOption(R.string.date_formatter_sample_text_from_app_setting, "MMM dd, yyyy"),
            AppSettingOption(R.string.date_formatter_sample_text_from_app_setting, "yyyy.MM.dd"),
            AppSettingOption(R.string.date_formatter_sample_text_from_app_setting, "dd-MMM-yyyy"),
            AppSettingOption(R.string.date_formatter_sample_text_from_app_setting, "dd/MM/yyyy")
        )
        val TIME_FORMATTER_LIST = listOf(
            AppSettingOption(R.string.time_formatter_sample_text_from_app_setting, "HH:mm"),
            AppSettingOption(R.string.time_formatter_sample_text_from_app_setting, "hh:mm a"),
            AppSettingOption(R.string.time_formatter_sample_text_from_app_setting, "a hh:mm"),
            AppSettingOption(R.string.time_formatter_sample_text_from_app_setting, "hh:mm")
        )

        fun set(context: Context) {
            // The third argument passed to isFontOpen is false only for FONT_FAMILY_6, and the
            // result overwrites isLock on the shared entry.
            FONT_FAMILY_LIST.forEach { option ->
                option.isLock = PreferencesUtil.isFontOpen(context, option.fontStyle, option.fontStyle != FONT_FAMILY_6)
            }
        }

    }
}
