/*
 * Gives private preferences named packageName plus ".preferences", and an edit helper that runs a
 * block on one Editor, then commits synchronously or applies asynchronously.
 */
package com.dev.shoki.shoki_daily_note.ext

import android.content.Context
import android.content.SharedPreferences

fun Context.sharedPreferences(): SharedPreferences {
    return this.getSharedPreferences(this.packageName + ".preferences", Context.MODE_PRIVATE);
}

fun SharedPreferences.edit(commit: Boolean = false, block: SharedPreferences.Editor.() -> Unit) {
    val editor = this.edit();
    block(editor);
    if (commit)
        editor.commit();
    else
        editor.apply();
}
