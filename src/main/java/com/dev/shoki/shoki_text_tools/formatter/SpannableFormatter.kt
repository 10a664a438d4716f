package com.dev.shoki.shoki_text_tools.formatter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import java.util.Locale
import java.util.MissingFormatArgumentException

/**
 * String.format for styled text. Each placeholder (%s, %d, %.2f, %1$s, %%, %n, ...) is formatted on
 * its own with String.format, and every span of the text is kept on the same characters: spans
 * before or after a placeholder move with the shifted text, and a span touching a placeholder
 * covers its whole replacement. Spans of a Spanned arg put in with %s are kept as well.
 */
class SpannableFormatter(private val locale: Locale = Locale.getDefault()) {

    /** One placeholder: where it was in the source, and where its replacement is in the result. */
    private class Replacement(val srcStart: Int, val srcEnd: Int, val start: Int, val end: Int)

    /**
     * Like String.format, a plain specifier takes the next arg regardless of positional ones, and a
     * placeholder without a matching arg throws MissingFormatArgumentException. A '%' that starts
     * no valid specifier is left as it is. With no args at all the text is returned unformatted,
     * as Resources.getString(id) does, so a styled string may hold a plain "50% off".
     */
    fun format(text: CharSequence, vararg args: Any?): SpannedString {
        if (args.isEmpty()) return SpannedString(text)
        val source = text.toString()
        val out = StringBuilder()
        val replacements = ArrayList<Replacement>()
        val argSpans = ArrayList<Pair<Spanned, Int>>()
        var nextArg = 0
        var lastArg = -1
        var copied = 0

        for (match in SPECIFIER.findAll(source)) {
            val (index, flags, width, precision, time, conversion) = match.destructured
            val spec = "%" + flags.replace("<", "") + width + precision + time + conversion
            out.append(source, copied, match.range.first)
            val start = out.length
            if (conversion == "%" || conversion == "n") {
                out.append(String.format(locale, spec))
            } else {
                val argIndex = when {
                    flags.contains('<') -> lastArg
                    index.isNotEmpty() -> index.dropLast(1).toInt() - 1
                    else -> nextArg++
                }
                if (argIndex !in args.indices) throw MissingFormatArgumentException(match.value)
                lastArg = argIndex
                val arg = args[argIndex]
                val formatted = String.format(locale, spec, arg)
                // Arg spans only survive where the arg's text is put in unchanged.
                val at = formatted.indexOf(arg.toString())
                if (arg is Spanned && conversion == "s" && at >= 0) argSpans += arg to start + at
                out.append(formatted)
            }
            replacements += Replacement(match.range.first, match.range.last + 1, start, out.length)
            copied = match.range.last + 1
        }
        out.append(source, copied, source.length)

        val result = SpannableStringBuilder(out)
        if (text is Spanned) {
            for (span in text.getSpans(0, text.length, Any::class.java)) {
                val srcStart = text.getSpanStart(span)
                val srcEnd = text.getSpanEnd(span)
                val start = mapStart(srcStart, replacements)
                val end = mapEnd(srcEnd, replacements)
                // A span whose text was replaced by nothing is dropped.
                if (end < start || (end == start && srcEnd > srcStart)) continue
                result.setSpan(span, start, end, text.getSpanFlags(span))
            }
        }
        for ((arg, offset) in argSpans) {
            for (span in arg.getSpans(0, arg.length, Any::class.java)) {
                result.setSpan(span, offset + arg.getSpanStart(span), offset + arg.getSpanEnd(span), arg.getSpanFlags(span))
            }
        }
        return SpannedString(result)
    }

    /** A start inside a placeholder or at its first character moves to the replacement's start. */
    private fun mapStart(position: Int, replacements: List<Replacement>): Int {
        var shift = 0
        for (r in replacements) {
            if (position < r.srcStart) break
            if (position < r.srcEnd) return r.start
            shift = r.end - r.srcEnd
        }
        return position + shift
    }

    /** An end inside a placeholder or right after it moves to the replacement's end. */
    private fun mapEnd(position: Int, replacements: List<Replacement>): Int {
        var shift = 0
        for (r in replacements) {
            if (position <= r.srcStart) break
            if (position <= r.srcEnd) return r.end
            shift = r.end - r.srcEnd
        }
        return position + shift
    }

    private companion object {
        /** java.util.Formatter's specifier: %[index$][flags][width][.precision][t]conversion */
        val SPECIFIER = Regex("%(\\d+\\$)?([-#+ 0,(<]*)(\\d+)?(\\.\\d+)?([tT]?)([a-zA-Z%])")
    }
}
