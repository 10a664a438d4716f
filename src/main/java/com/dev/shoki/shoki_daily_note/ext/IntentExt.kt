/*
 * Reified extensions that launch activity T from a Context, Fragment or Activity: each builds an
 * Intent for T, runs the caller's init block on it, then starts it, passing options only on API 16
 * and up. The Fragment and Activity forms start for a result with requestCode.
 */
package com.dev.shoki.shoki_daily_note.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Context에서 새 액티비티로 이동
 */
inline fun <reified T: Any> Context.start(
    requestCode: Int = 0,
    options: Bundle? = null,
    init: Intent.() -> Unit = {}
) {
    val intent = Intent(this, T::class.java)
    intent.init()

    // The Bundle overload needs JELLY_BEAN; earlier devices launch without options.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
        this.startActivity(intent, options)
    } else {
        this.startActivity(intent)
    }
}


/**
 * Fragment 에서 새 액티비티로 이동
 */
inline fun <reified T: Any> Fragment.start(
    requestCode: Int = -1,
    options: Bundle? = null,
    init: Intent.() -> Unit = {}
) {
    // requireContext throws when the fragment is not attached.
    val context = requireContext()
    val intent = Intent(context, T::class.java)
    intent.init()

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
        this.startActivityForResult(intent, requestCode, options)
    } else {
        this.startActivityForResult(intent, requestCode)
    }
}


/**
 * Activity 에서 새 액티비티로 이동 (startActivityForResult 로 호출됨)
 */
inline fun <reified T: Any> Activity.start(
    requestCode: Int = -1,
    options: Bundle? = null,
    init: Intent.() -> Unit = {}
) {
    val intent = Intent(this, T::class.java)
    intent.init()

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
        // With a negative requestCode such as the default -1, no result comes back to
        // onActivityResult.
        this.startActivityForResult(intent, requestCode, options)
    } else {
        this.startActivityForResult(intent, requestCode)
    }
}
