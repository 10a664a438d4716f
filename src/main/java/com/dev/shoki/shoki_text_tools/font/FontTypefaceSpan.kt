/*
 * Swaps the paint's typeface for the given font in both measuring and drawing, so layout widths
 * match what is drawn, while keeping the paint's existing style.
 */
package com.dev.shoki.shoki_text_tools.font

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

internal class FontTypefaceSpan(private val font: Typeface?) : MetricAffectingSpan() {
    override fun updateMeasureState(textPaint: TextPaint) {
        update(textPaint)
    }

    override fun updateDrawState(textPaint: TextPaint) {
        update(textPaint)
    }

    private fun update(paint: TextPaint) {
        // A paint with no typeface counts as NORMAL style.
        val oldStyle = paint.typeface?.style ?: Typeface.NORMAL
        paint.typeface = Typeface.create(font, oldStyle)
    }
}
