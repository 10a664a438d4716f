package com.dev.shoki.shoki_text_tools.ext

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.dev.shoki.shoki_text_tools.core.AwesomeText
import com.dev.shoki.shoki_text_tools.wrapper.ResourceWrapper
import com.dev.shoki.shoki_text_tools.wrapper.StringWrapper

/**
 * Clickable spans only react to taps when the TextView uses LinkMovementMethod, so call this on
 * any view showing them.
 */
fun TextView.clickSpan(spanColor: Int = Color.TRANSPARENT) {
    // Replaces whatever movement method the view had before.
    this.movementMethod = LinkMovementMethod.getInstance()
    // Defaults to transparent so a tapped span shows no highlight background; pass a color to show
    // one.
    this.highlightColor = spanColor
}

/**
 * Creates a [SpannableString] that contains the [StringWrapper]'s content.
 *
 * @receiver The [StringWrapper] to use.
 * @param options An optional lambda to apply more configurations.
 * @return A new [SpannableString] based on the [StringWrapper] configuration.
 */
fun StringWrapper.create(options: (StringWrapper.() -> Unit)? = null): SpannableString {
    // Options run before create() so everything they configure is in the built text; a null lambda
    // goes straight to building.
    options?.invoke(this)
    // Kotlin prefers a matching member create() over this extension when resolving the call.
    return create()
}

/**
 * Creates a [SpannableString] that contains the [ResourceWrapper]'s content.
 *
 * @receiver The [ResourceWrapper] to use.
 * @param options An optional lambda to apply more configurations.
 * @return A new [SpannableString] based on the [ResourceWrapper] configuration.
 */
fun ResourceWrapper.create(options: (ResourceWrapper.() -> Unit)? = null): SpannableString {
    // Same order as the StringWrapper version: options first, then build.
    options?.invoke(this)
    return create()
}

/**
 * Creates a [SpannableString] from a string resource [resId].
 *
 * @receiver The [Context] used to access resources and create the [SpannableString].
 * @param resId The string resource ID.
 * @param options An optional lambda to configure additional spans or styles.
 * @return A [SpannableString] containing the styled text.
 */
fun Context.awesome(
    @StringRes resId: Int,
    options: (ResourceWrapper.() -> Unit)? = null,
): SpannableString =
    AwesomeText.from(this, resId).create(options)

/**
 * Creates a [SpannableString] from a [fullString].
 *
 * @receiver The [Context] used to access resources and create the [SpannableString].
 * @param fullString The text to style.
 * @param options An optional lambda to apply stylable spans or styles.
 * @return A [SpannableString] containing the styled text.
 */
fun Context.awesome(
    fullString: String,
    options: (StringWrapper.() -> Unit)? = null,
): SpannableString =
    StringWrapper(this, fullString).create(options)

/**
 * Creates a [SpannableString] from a string resource [resId].
 *
 * @receiver The [Activity] containing the string resource.
 * @param resId The string resource ID.
 * @param options An optional lambda to apply resource-based spans or styles.
 * @return A [SpannableString] containing the styled text.
 */
fun Activity.awesome(
    @StringRes resId: Int,
    options: (ResourceWrapper.() -> Unit)? = null,
): SpannableString =
    (this as Context).awesome(resId, options)

/**
 * Creates a [SpannableString] from a [fullText].
 *
 * @receiver The [Activity] used to access resources.
 * @param fullText The text to style.
 * @param options An optional lambda to apply string-based spans or styles.
 * @return A [SpannableString] containing the styled text.
 */
fun Activity.awesome(
    fullText: String,
    options: (StringWrapper.() -> Unit)? = null,
): SpannableString =
    (this as Context).awesome(fullText, options)

/**
 * Creates a [SpannableString] from a string resource [resId].
 *
 * @receiver The [Fragment] containing the string resource.
 * @param resId The string resource ID.
 * @param options An optional lambda to apply resource-based spans or styles.
 * @return A [SpannableString] containing the styled text.
 */
fun Fragment.awesome(
    @StringRes resId: Int,
    options: (ResourceWrapper.() -> Unit)? = null,
): SpannableString =
    requireContext().awesome(resId, options)

/**
 * Creates a [SpannableString] from a [fullText].
 *
 * @receiver The [Fragment] used to access resources.
 * @param fullText The text to style.
 * @param options An optional lambda to apply string-based spans or styles.
 * @return A [SpannableString] containing the styled text.
 */
fun Fragment.awesome(
    fullText: String,
    options: (StringWrapper.() -> Unit)? = null,
): SpannableString =
    requireContext().awesome(fullText, options)

/**
 * Creates a [SpannableString] from a string resource [resId].
 *
 * @receiver The [View] containing the string resource.
 * @param resId The string resource ID.
 * @param options An optional lambda to apply resource-based spans or styles.
 * @return A [SpannableString] containing the styled text.
 */
fun View.awesome(
    @StringRes resId: Int,
    options: (ResourceWrapper.() -> Unit)? = null,
): SpannableString =
    context.awesome(resId, options)

/**
 * Creates a [SpannableString] from a [fullText].
 *
 * @receiver The [View] used to access resources.
 * @param fullText The text to style.
 * @param options An optional lambda to apply string-based spans or styles.
 * @return A [SpannableString] containing the styled text.
 */
fun View.awesome(
    fullText: String,
    options: (StringWrapper.() -> Unit)? = null,
): SpannableString =
    context.awesome(fullText, options)

/**
 * Converts a string to a [SpannableString] using Awesome text formatting.
 *
 * @receiver The [String] to convert.
 * @param options An optional lambda to apply string-based spans or styles.
 * @return A [SpannableString] with Awesome text formatting.
 */
fun String.toAwesome(
    options: (StringWrapper.() -> Unit)? = null,
): SpannableString =
    AwesomeText.context.awesome(this, options)
