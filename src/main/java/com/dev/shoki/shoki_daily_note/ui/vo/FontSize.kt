/*
 * Lint-only marker that limits a String to the five font size keys and is discarded after
 * compilation.
 */
package com.dev.shoki.shoki_daily_note.ui.vo

import androidx.annotation.StringDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
@StringDef(FONT_SIZE_LARGE, FONT_SIZE_MICRO, FONT_SIZE_SMALL, FONT_SIZE_BIG, FONT_SIZE_MIDDLE)
annotation class FontSize
