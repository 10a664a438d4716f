/*
 * Converts Annotation spans into Android styling spans. create() snapshots the input as an
 * immutable SpannedString, copies it into a new SpannableString, and for each annotation picks a
 * setter by key; that setter reads the annotation's range from the snapshot and adds the matching
 * span to the copy. Resource-backed values are resolved by name with getIdentifier in the app
 * package, and a name that resolves to 0, an unknown key, or an unrecognised style or line value
 * is skipped without error. Set the click listener before create(), since each click span keeps
 * the listener it was given then.
 */
package com.dev.shoki.shoki_text_tools.wrapper

import android.content.Context
import android.graphics.Typeface
import android.text.Annotation
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.dev.shoki.shoki_text_tools.font.FontTypefaceSpan
import com.dev.shoki.shoki_text_tools.property.FontStyleProperty
import com.dev.shoki.shoki_text_tools.property.LineProperty
import com.dev.shoki.shoki_text_tools.property.TextProperty

open class Wrapper(protected var _context: Context) {

    private var onSpanListener:  ((String) -> Unit)? = null

    /**
     * Passing null, the default, clears the listener for text created afterwards.
     */
    fun addSpanListner(listener : ((String) -> Unit)? = null) {
        onSpanListener = listener
    }

    /**
     * getDimensionPixelSize converts the dimension to whole pixels, so a 16dp dimen on a 2.0
     * density screen gives a 32 px AbsoluteSizeSpan.
     */
    private fun setSizeSpan(source: SpannedString, base: SpannableString, annotation: Annotation) {

        val value = annotation.value

        val resid = _context.resources?.getIdentifier(value, null, _context.packageName)

        if (resid == null || resid == 0) {
            return
        }

        base.setSpan(
            AbsoluteSizeSpan(
                _context.resources.getDimensionPixelSize(resid)
            ),
            source.getSpanStart(annotation),
            source.getSpanEnd(annotation),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

    }

    private fun setSrcSpan(source: SpannedString, base: SpannableString, annotation: Annotation) {


        val value = annotation.value

        val resId = _context.resources.getIdentifier(value, null, _context.packageName)

        if (resId == 0) {

            return
        }

        // ImageSpan draws the drawable in place of the annotated characters, with the image bottom
        // on the line bottom.
        val imageSpan = ImageSpan(_context, resId, DynamicDrawableSpan.ALIGN_BOTTOM)

        base.setSpan(
            imageSpan,
            source.getSpanStart(annotation),
            source.getSpanEnd(annotation),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * Looks up the color resource by name, then gives ForegroundColorSpan the resolved color value
     * from ContextCompat.getColor, not the id.
     */
    private fun setFontColorSpan(source: SpannedString, base: SpannableString, annotation: Annotation) {

        val value = annotation.value

        //get color id
        val resId = _context.resources.getIdentifier(value, null, _context.packageName)

        if (resId == 0) {
            return
        }
        //get color value
        val color = ContextCompat.getColor(_context, resId)

        base.setSpan(
            ForegroundColorSpan(color),
            source.getSpanStart(annotation),
            source.getSpanEnd(annotation),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

    }

    private fun setFontStyleSpan(source: SpannedString, base: SpannableString, annotation: Annotation) {

        // A null value adds nothing; so does any string outside the three FontStyleProperty
        // constants, since the when has no else branch.
        val value = annotation.value ?: return

        when (value) {
            FontStyleProperty.BOLD -> {
                base.setSpan(
                    StyleSpan(Typeface.BOLD),
                    source.getSpanStart(annotation),
                    source.getSpanEnd(annotation),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            FontStyleProperty.ITALIC -> {
                base.setSpan(
                    StyleSpan(Typeface.ITALIC),
                    source.getSpanStart(annotation),
                    source.getSpanEnd(annotation),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

            }
            FontStyleProperty.BOLD_ITALIC -> {
                base.setSpan(
                    StyleSpan(Typeface.BOLD_ITALIC),
                    source.getSpanStart(annotation),
                    source.getSpanEnd(annotation),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

    }

    private fun setFontSpan(source: SpannedString, base: SpannableString, annotation: Annotation) {

        val value = annotation.value
        val resid = _context.resources.getIdentifier(value, null, _context.packageName)

        if (resid == 0) {
            return
        }

        // Loads the font resource found by name and passes the resulting typeface to
        // FontTypefaceSpan.
        val font = ResourcesCompat.getFont(_context, resid)

        base.setSpan(
            FontTypefaceSpan(font), source.getSpanStart(annotation), source.getSpanEnd(
                annotation
            ), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

    }

    /**
     * Each span captures the listener passed here, which is the one set when create() ran; clicks
     * reach it only if the TextView has a movement method such as LinkMovementMethod.
     */
    private fun setClickSpan(source: SpannedString, base: SpannableString, annotation: Annotation, onSpanListener : ((String) -> Unit)?) {

        // Skip annotations without a value
        val value = annotation.value
        if (value.isNullOrEmpty()) {
            return
        }

        base.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View?) {
                    // The listener receives the annotation value, which for StringWrapper.click is
                    // the matched text.
                    onSpanListener?.invoke(value)
                }
            }, source.getSpanStart(annotation), source.getSpanEnd(annotation), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    private fun setLineSpan(source: SpannedString, base: SpannableString, annotation: Annotation) {

        val value = annotation.value
        // A null or empty value, or one other than UNDER or STRIKE, adds no line span.
        if (value.isNullOrEmpty()) {
            return
        }

        when(value) {
            LineProperty.UNDER -> {
                base.setSpan(
                    UnderlineSpan(),
                    source.getSpanStart(annotation),
                    source.getSpanEnd(annotation),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            LineProperty.STRIKE -> {
                base.setSpan(
                    StrikethroughSpan(),
                    source.getSpanStart(annotation),
                    source.getSpanEnd(annotation),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

            }
        }
    }

    // Turns every Annotation span of the text into the matching styling span
    protected open fun create(string: SpannableString): SpannableString {
        // Annotation ranges are read from this snapshot, not from base, which changes while the
        // loop runs; both hold the same characters, so the offsets match.
        val source = SpannedString(string)
        val length = source.length

        val annotations = source.getSpans(0, length, Annotation::class.java)
        // SpannableString(source) copies the existing spans, including the annotations, so the
        // result keeps them alongside the new ones.
        val base = SpannableString(source)

        if (annotations.isNotEmpty()) {
            annotations.forEach { annotation ->

                Log.e("shokitest", "Annotation Key ; ${annotation.key} . Value ; ${annotation.value}")

                // Keys not listed in TextProperty fall to the empty else branch and are ignored;
                // several annotations over the same range each add their own span.
                when (annotation.key) {
                    TextProperty.CLICK -> {
                        setClickSpan(source, base, annotation, onSpanListener)
                    }
                    TextProperty.FONT -> {
                        setFontSpan(source, base, annotation)
                    }
                    TextProperty.IMAGE -> {
                        setSrcSpan(source, base, annotation)
                    }
                    TextProperty.FONT_COLOR -> {
                        setFontColorSpan(source, base, annotation)
                    }
                    TextProperty.SIZE -> {
                        setSizeSpan(source, base, annotation)
                    }
                    TextProperty.LINE -> {
                        setLineSpan(source, base, annotation)
                    }
                    TextProperty.FONT_STYLE -> {
                        setFontStyleSpan(source, base, annotation)
                    }
                    else -> {

                    }
                }
            }

        }

        return base
    }




}
