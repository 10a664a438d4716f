/*
 * Source-only annotation that lets lint check that a String is one of the seven date pattern keys;
 * nothing is kept at runtime.
 */
package com.dev.shoki.shoki_daily_note.ui.vo

import androidx.annotation.StringDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
@StringDef(
    DATE_FORMATTER_1,
    DATE_FORMATTER_2,
    DATE_FORMATTER_3,
    DATE_FORMATTER_4,
    DATE_FORMATTER_5,
    DATE_FORMATTER_6,
    DATE_FORMATTER_7
)
annotation class DateFormatter
