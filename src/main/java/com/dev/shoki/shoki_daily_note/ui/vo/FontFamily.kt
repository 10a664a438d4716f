/*
 * Source-only lint check that limits a String to the seven font family keys; it adds no runtime
 * validation.
 */
package com.dev.shoki.shoki_daily_note.ui.vo

import androidx.annotation.StringDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
@StringDef(
    FONT_FAMILY_1,
    FONT_FAMILY_2,
    FONT_FAMILY_3,
    FONT_FAMILY_4,
    FONT_FAMILY_5,
    FONT_FAMILY_6,
    FONT_FAMILY_7
)
annotation class FontFamily
