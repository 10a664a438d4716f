/*
 * Marks every occurrence of a chosen substring in a fixed text with an Annotation span, then lets
 * Wrapper.create turn those annotations into real styling spans. Each builder method writes one
 * key from TextProperty, with either a raw value or a "@type/entry" resource name that Wrapper
 * later resolves by identifier, and returns this for chaining. All marks go into one shared
 * SpannableString, so calls accumulate, and create() can be called again after more marks are
 * added.
 */
package com.dev.shoki.shoki_text_tools.wrapper

import android.content.Context
import android.text.Annotation
import android.text.SpannableString
import android.text.Spanned

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes

import com.dev.shoki.shoki_text_tools.property.FontStyleProperty
import com.dev.shoki.shoki_text_tools.property.LineProperty
import com.dev.shoki.shoki_text_tools.property.TextProperty

open class StringWrapper(context: Context, private val _fullText: String) : Wrapper(_context = context) {

    private val spannableString = SpannableString(_fullText)

    /**
     * Searches without overlap: the next search starts at the end of the last match, so "aa" in
     * "aaa" is marked once at 0..2, while "ab" in "abxab" gets 0..2 and 3..5. A target that never
     * occurs adds nothing.
     */
    private fun findAllSpan(key: String, target: String, value: String) {
        var textIndex = _fullText.indexOf(target)
        while (textIndex >= 0) {
            val last = textIndex + target.length
            val annotation = Annotation(key, value)
            spannableString.setSpan(annotation, textIndex, last, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            textIndex = _fullText.indexOf(target, startIndex = last)
        }
    }

    fun mipmap(@DrawableRes drawable: Int, target: String) : StringWrapper {
        findAllSpan(
            key = TextProperty.IMAGE,
            target = target,
            value = "@mipmap/" + _context.resources.getResourceEntryName(drawable)
        )
        return this
    }

    fun src(@DrawableRes drawable: Int, target: String) : StringWrapper {
        findAllSpan(
            key = TextProperty.IMAGE,
            target = target,
            value = "@drawable/" + _context.resources.getResourceEntryName(drawable)
        )
        return this
    }

    fun fontColor(@ColorRes color: Int, target: String) : StringWrapper {
        findAllSpan(
            key = TextProperty.FONT_COLOR,
            target = target,
            value = "@color/" + _context.resources.getResourceEntryName(color)
        )
        return this
    }

    /**
     * @param target : Text to span click effect; the listener set with addSpanListner receives this text when clicked
     */
    fun click( target: String): StringWrapper {
        findAllSpan(
            key = TextProperty.CLICK,
            target = target,
            value = target
        )

        return this
    }

    fun font(@FontRes font: Int, target: String) : StringWrapper {
        findAllSpan(
            key = TextProperty.FONT,
            target = target,
            value = "@font/" + _context.resources.getResourceEntryName(font)
        )

        return this
    }

    /**
     * The style string is stored unchecked; Wrapper adds no span for any value other than the
     * three FontStyleProperty constants.
     */
    fun fontStyle(@FontStyleProperty style: String, target: String) : StringWrapper {
        findAllSpan(
            key = TextProperty.FONT_STYLE,
            target = target,
            value = style
        )

        return this
    }

    fun line(@LineProperty line: String, target: String): StringWrapper {
        findAllSpan(
            key = TextProperty.LINE,
            target = target,
            value = line
        )

        return this
    }

    fun size(@DimenRes dimen: Int, target: String) : StringWrapper {
        findAllSpan(
            key = TextProperty.SIZE,
            target = target,
            value = "@dimen/" + _context.resources.getResourceEntryName(dimen)
        )

        return this
    }


    /**
     * The returned copy keeps the Annotation spans as well as the new styling spans.
     */
    fun create(): SpannableString {
        return create(spannableString)
    }


}
