/*
 * Tests the shoki_text_tools helpers on Android spans: the `awesome` builder applied to a literal
 * string and to a styled string resource, the `clickSpan` TextView extension, and
 * SpannableFormatter on its own. Each test builds spanned text and then uses `on` to list where
 * spans of one type that pass a check sit. It compares those ranges with the expected character
 * ranges. The tests rely on the `app` and `device` members inherited from AppTest.
 */
package com.dev.shoki.shoki_text_tools

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.MetricAffectingSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.widget.TextView
import com.dev.shoki.shoki_daily_note.AppTest
import com.dev.shoki.shoki_daily_note.R
import com.dev.shoki.shoki_text_tools.ext.awesome
import com.dev.shoki.shoki_text_tools.ext.clickSpan
import com.dev.shoki.shoki_text_tools.formatter.SpannableFormatter
import com.dev.shoki.shoki_text_tools.property.FontStyleProperty
import com.dev.shoki.shoki_text_tools.property.LineProperty
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.MissingFormatArgumentException

class TextToolsTest : AppTest() {

    /**
     * Returns a start-until-end range for every span of type T that passes `match`, sorted by
     * start so the assertions do not depend on the order getSpans returns. The default `match`
     * accepts every span, and `reified` is what lets T::class.java name the span class.
     */
    private inline fun <reified T> Spanned.on(match: (T) -> Boolean = { true }) =
        getSpans(0, length, T::class.java).filter(match).map { getSpanStart(it) until getSpanEnd(it) }.sortedBy { it.first }

    /**
     * The builder is given the colour resource id, but ForegroundColorSpan holds the resolved
     * colour int, so the comparisons need the resolved value.
     */
    private val accent get() = app.getColor(R.color.colorAccent)

    @Test
    fun stringToolsSpanEveryMatchOfTheTarget() {
        // Collects each string the span listener is called with, so the test can check clicks
        // without a real tap.
        val clicked = mutableListOf<String>()
        val text = device.awesome("tap me, tap here") {
            fontColor(R.color.colorAccent, "tap")
            font(R.font.font_nanum_myeongjo, "tap")
            fontStyle(FontStyleProperty.BOLD, "tap")
            line(LineProperty.UNDER, "tap")
            line(LineProperty.STRIKE, "tap")
            size(R.dimen.default_preview_photo_radius, "tap")
            click("tap")
            addSpanListner { clicked += it }
        }
        // In "tap me, tap here", "tap" sits at 0 until 3 and again at 8 until 11, after the eight
        // characters "tap me, ". Each style must therefore cover every match, not just the first.
        val matches = listOf(0 until 3, 8 until 11)
        val px = app.resources.getDimensionPixelSize(R.dimen.default_preview_photo_radius)
        assertEquals("tap me, tap here", text.toString())
        assertEquals(matches, text.on<ForegroundColorSpan> { it.foregroundColor == accent })
        // The font span is recognised by its class's simple name, and only among
        // MetricAffectingSpan instances.
        assertEquals(matches, text.on<MetricAffectingSpan> { it.javaClass.simpleName == "FontTypefaceSpan" })
        assertEquals(matches, text.on<StyleSpan> { it.style == Typeface.BOLD })
        assertEquals(matches, text.on<UnderlineSpan>())
        assertEquals(matches, text.on<StrikethroughSpan>())
        // The builder must turn the dimen resource into an absolute pixel size, so the expected
        // value comes from getDimensionPixelSize.
        assertEquals(matches, text.on<AbsoluteSizeSpan> { it.size == px })
        assertEquals(matches, text.on<ClickableSpan>())

        // Without LinkMovementMethod a TextView does not pass taps on to ClickableSpans, so
        // `clickSpan` must install it.
        val view = TextView(app).apply { setText(text); clickSpan() }
        assertTrue(view.movementMethod is LinkMovementMethod)
        // Fires every ClickableSpan directly. One span per match gives two calls, each expected to
        // hand the listener the matched text "tap".
        text.getSpans(0, text.length, ClickableSpan::class.java).forEach { it.onClick(view) }
        assertEquals(listOf("tap", "tap"), clicked)
    }

    @Test
    fun styledResourceIsFormattedWithStylingOnShiftedCharacters() {
        // After "Anna" is substituted, the colour is expected on "Anna" (3 until 7) and the bold
        // on "welcome" (9 until 16). The resource's styling must therefore move with the formatted
        // text.
        val text = device.awesome(R.string.test_styled_greeting) { args("Anna") }
        assertEquals("Hi Anna, welcome", text.toString())
        assertEquals(listOf(3 until 7), text.on<ForegroundColorSpan> { it.foregroundColor == accent })
        assertEquals(listOf(9 until 16), text.on<StyleSpan> { it.style == Typeface.BOLD })
    }

    @Test
    fun formatterKeepsSpansWithPositionalAndRepeatedArgs() {
        // "%1$s met %1$s at %2$d": bold on "met", underline on the second %1$s, colour on %2$d
        val source = SpannableString("%1\$s met %1\$s at %2\$d").apply {
            // In the source, "met" is at 5 until 8, the second %1$s at 9 until 13 and %2$d at 17
            // until 21.
            setSpan(StyleSpan(Typeface.BOLD), 5, 8, 0)
            setSpan(UnderlineSpan(), 9, 13, 0)
            setSpan(ForegroundColorSpan(1), 17, 21, 0)
        }
        val out = SpannableFormatter().format(source, "Bo", 42)
        // Each four-character %1$s becomes the two-character "Bo", so "met" moves from 5 to 3. The
        // second %1$s becomes "Bo" at 7 until 9. %2$d moves 17 − 2 − 2 = 13 and becomes the two
        // characters "42", giving 13 until 15.
        assertEquals("Bo met Bo at 42", out.toString())
        assertEquals(listOf(3 until 6), out.on<StyleSpan>())
        assertEquals(listOf(7 until 9), out.on<UnderlineSpan>())
        assertEquals(listOf(13 until 15), out.on<ForegroundColorSpan>())

        // With no arguments the text is expected back unchanged, '%' included.
        assertEquals("50% off", SpannableFormatter().format("50% off").toString())
        // Index 2 with only one argument must fail with the same exception type
        // java.util.Formatter uses.
        assertThrows(MissingFormatArgumentException::class.java) { SpannableFormatter().format("%2\$s", "one") }
    }
}
