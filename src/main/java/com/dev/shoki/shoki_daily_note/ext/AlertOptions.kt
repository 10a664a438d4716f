/*
 * Holds the button setup that alert reads. positiveButton and negativeButton each turn on their
 * flag and store the text and an optional click listener. A second call overwrites the first.
 */
package com.dev.shoki.shoki_daily_note.ext

import android.content.DialogInterface

open class AlertOptions {
    /**
     * While this is false, alert adds no positive button, even if positiveText was set directly.
     */
    var isPositive: Boolean = false
    var positiveText: String = ""
    var onPositiveListener: ((DialogInterface, Int) -> Unit)? = null
    var isNegative: Boolean = false
    var negativeText: String = ""
    var onNegativeListener: ((DialogInterface, Int) -> Unit)? = null

    fun positiveButton(text: String, listener: ((DialogInterface, Int) -> Unit)? = null) {
        isPositive = true
        positiveText = text
        onPositiveListener = listener
    }

    fun negativeButton(text: String, listener: ((DialogInterface, Int) -> Unit)? = null) {
        isNegative = true
        negativeText = text
        onNegativeListener = listener
    }
}
