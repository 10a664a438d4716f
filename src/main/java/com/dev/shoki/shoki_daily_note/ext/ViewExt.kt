/*
 * Toggles view visibility; hiding uses GONE, so a hidden view also gives up its layout space.
 */
package com.dev.shoki.shoki_daily_note.ext

import android.view.View

fun View.show() {
    this.visibility = View.VISIBLE
}

fun View.hide() {
    this.visibility = View.GONE
}

fun View.visible(visible: Boolean) {
    when(visible) {
        true -> this.show()
        false -> this.hide()
    }
}
