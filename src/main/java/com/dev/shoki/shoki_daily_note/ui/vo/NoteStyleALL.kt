/*
 * Source-only annotation that accepts any of the twenty-three style keys: seven date, seven font
 * family, five font size and four time keys. It matches the full set that bindNoteStyleAnnotation
 * splits into groups, so a new key belongs both here and in its group annotation.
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
    DATE_FORMATTER_7,
    FONT_FAMILY_1,
    FONT_FAMILY_2,
    FONT_FAMILY_3,
    FONT_FAMILY_4,
    FONT_FAMILY_5,
    FONT_FAMILY_6,
    FONT_FAMILY_7,
    FONT_SIZE_LARGE,
    FONT_SIZE_MICRO,
    FONT_SIZE_SMALL,
    FONT_SIZE_BIG,
    FONT_SIZE_MIDDLE,
    TIME_FORMATTER_1,
    TIME_FORMATTER_2,
    TIME_FORMATTER_3,
    TIME_FORMATTER_4
)
annotation class NoteStyleALL
