/*
 * Names the Annotation keys that StringWrapper writes and Wrapper.create reads to decide which
 * span to build; source retention limits the check on @TextProperty parameters to lint.
 */
package com.dev.shoki.shoki_text_tools.property

import kotlin.annotation.AnnotationRetention

@androidx.annotation.StringDef(
    TextProperty.CLICK,
    TextProperty.IMAGE,
    TextProperty.FONT,
    TextProperty.FONT_COLOR,
    TextProperty.FONT_STYLE,
    TextProperty.LINE,
    TextProperty.SIZE,
)
@Retention(AnnotationRetention.SOURCE)
annotation class TextProperty {

    companion object{

        const val CLICK = "click"

        /**
         * Both mipmap() and src() in StringWrapper write this same key; only the resource prefix
         * in the value tells them apart.
         */
        const val IMAGE = "src"

        const val FONT = "font"

        const val FONT_COLOR = "fontColor"

        const val FONT_STYLE = "fontStyle"

        const val LINE = "line"

        const val SIZE = "size"

    }

}
