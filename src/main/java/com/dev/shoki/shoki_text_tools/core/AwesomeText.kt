package com.dev.shoki.shoki_text_tools.core

import android.content.Context
import android.text.SpannableString
import androidx.annotation.StringRes
import com.dev.shoki.shoki_text_tools.ext.create
import com.dev.shoki.shoki_text_tools.wrapper.ResourceWrapper
import com.dev.shoki.shoki_text_tools.wrapper.StringWrapper

/**
 * The AwesomeText class is responsible for generating [StringWrapper] and [ResourceWrapper]
 * objects from the given text or resources. These wrappers can be further modified using
 * awesome extension functions to style the text.
 */
class AwesomeText {
    /**
     * Generates a [ResourceWrapper] object from the given resources using the context.
     * @param context The context to retrieve the resources.
     * @param resource The string resource.
     * @return A [ResourceWrapper] object containing the resource and the context.
     */
    private fun init(
        context: Context,
        @StringRes resource: Int,
    ): ResourceWrapper {
        // The Int parameter type, not its value, picks this overload over the String one.
        return ResourceWrapper(resource, context)
    }

    /**
     * Generates a [StringWrapper] object from the given text using the context.
     * @param context The context to retrieve the resources.
     * @param string The input text.
     * @return A [StringWrapper] object containing the text and the context.
     */
    private fun init(context: Context, string: String): StringWrapper {
        return StringWrapper(context, string)
    }

    /**
     * Each from overload makes a throwaway AwesomeText only to reach the private init functions,
     * so no state carries between calls.
     */
    companion object {
        /**
         * Read by String.toAwesome, which has no context of its own. Only start() assigns it, and
         * reading it before start() has run throws UninitializedPropertyAccessException.
         */
        lateinit var context: Context private set

        /**
         * Initializes the object.
         *
         * @param context The context to retrieve the resources.
         */
        fun start(context: Context) {
            // A later call replaces the stored context, so toAwesome uses whichever context was
            // passed last.
            this.context = context
        }

        /**
         * Generates a [ResourceWrapper] object with resource id 0 using the context.
         * @param context The context to retrieve the resources.
         * @return A [ResourceWrapper] object containing the resource and the context.
         */
        @Deprecated(message = "delete")
        fun from(context: Context): ResourceWrapper =
            AwesomeText().init(context, 0)

        /**
         * Generates a [ResourceWrapper] object from the given string resource using the context.
         * @param context The context to retrieve the resources.
         * @param resId The string resource.
         * @return A [ResourceWrapper] object containing the resource and the context.
         */
        fun from(context: Context, @StringRes resId: Int): ResourceWrapper =
            AwesomeText().init(context, resId)

        /**
         * Generates a [StringWrapper] object from the given text using the context.
         * @param context The context to retrieve the resources.
         * @param text The input text.
         * @return A [StringWrapper] object containing the text and the context.
         */
        fun from(context: Context, text: String): StringWrapper =
            AwesomeText().init(context, text)

        /**
         * Generates a formatted [SpannableString] by applying customizations
         * to a StringWrapper.
         *
         * @param context The context ([Context]) to retrieve the resources.
         * @param text The base text to be styled.
         * @param options A lambda function to further customize the StringWrapper.
         * @return A [SpannableString] containing the styled text.
         */
        fun from(
            context: Context,
            text: String,
            options: (StringWrapper.() -> Unit),
        ): SpannableString =
            from(context, text).create(options)
    }
}
