package com.dev.shoki.shoki_text_tools.core

import androidx.annotation.StringRes

/**
 * Option holder whose setters currently accept their arguments without storing them.
 */
class AwesomeOption {
    fun res(@StringRes resId: Int) {}

    /**
     * With no arguments the vararg is empty; nothing is kept either way.
     */
    fun values(vararg array: Any = arrayOf<Any>()) {}
}
