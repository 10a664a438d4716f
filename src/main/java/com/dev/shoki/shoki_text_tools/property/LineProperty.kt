/*
 * Restricts @LineProperty parameters to the listed strings; Wrapper draws underline or
 * strikethrough only for UNDER and STRIKE.
 */
package com.dev.shoki.shoki_text_tools.property

import kotlin.annotation.AnnotationRetention

@androidx.annotation.StringDef(
    TextProperty.LINE,LineProperty.UNDER, LineProperty.STRIKE
)
@Retention(AnnotationRetention.SOURCE)
annotation class LineProperty {

    companion object{
        const val UNDER = "under"
        const val STRIKE = "strike"
    }
}
