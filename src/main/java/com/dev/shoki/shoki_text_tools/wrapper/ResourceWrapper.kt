/*
 * Loads a string resource and turns its Annotation spans into styling spans through
 * Wrapper.create; styled text is first passed through SpannableFormatter with the stored
 * arguments, while plain text is wrapped as is.
 */
package com.dev.shoki.shoki_text_tools.wrapper

import android.content.Context
import android.text.SpannableString
import android.text.SpannedString

import androidx.annotation.StringRes

import com.dev.shoki.shoki_text_tools.formatter.SpannableFormatter

open class ResourceWrapper(@StringRes private var resId: Int, context: Context) : Wrapper(_context = context)  {

    private var args: Array<out Any> = emptyArray()

    /**
     * Replaces any earlier arguments; call it before create(), which reads them on each call.
     */
    fun args(vararg args: Any = emptyArray()) {
        this.args = args
    }

    private fun resource(@StringRes resId: Int, vararg args: Any) : SpannableString {
        val text = _context.getText(resId)
        return if (text is SpannedString) {
            create(SpannableString(SpannableFormatter().format(text, *args)))
        } else create(SpannableString(text))
    }

    fun create(): SpannableString {
        return resource(resId, *args)
    }


}
