/*
 * Lists the string values accepted where a parameter is marked @FontStyleProperty; source
 * retention means only lint checks them, nothing at runtime.
 */
package com.dev.shoki.shoki_text_tools.property

import kotlin.annotation.AnnotationRetention

@androidx.annotation.StringDef(
    TextProperty.FONT_STYLE,
    FontStyleProperty.BOLD,
    FontStyleProperty.ITALIC,
    FontStyleProperty.BOLD_ITALIC,
)
@Retention(AnnotationRetention.SOURCE)
annotation class FontStyleProperty {
    companion object {
        const val BOLD = "bold"
        const val ITALIC = "i"
        const val BOLD_ITALIC = "bold_i"
    }
}
