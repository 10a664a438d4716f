/*
 * Searches the stored notes from SearchActivity's search bar. A typed term replaces the list with
 * the notes containing it, and a term picked from the earlier searches runs again. Each hit
 * colours the found text in colorAccent, and the bar's button empties the list. The text tool is
 * started on the device context so its resource names resolve as on a device.
 */
package com.dev.shoki.shoki_daily_note.ui.activity

import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.dev.shoki.shoki_daily_note.AppTest
import com.dev.shoki.shoki_daily_note.R
import com.dev.shoki.shoki_daily_note.ui.vo.SelectDate
import com.dev.shoki.shoki_text_tools.core.AwesomeText
import com.facebook.ads.AdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class SearchActivityTest : AppTest() {

    @Test
    fun aWordFindsItsNotesInAccentAndClearEmptiesTheList() {
        AwesomeText.start(device)
        signIn()
        store(SelectDate(2020, 3, 1), "비 오는 날")
        store(SelectDate(2020, 3, 2), "맑은 날")
        store(SelectDate(2020, 3, 3), "비가 그쳤다")
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        idle()
        assertTrue(activity.binding.bannerContainer.getChildAt(0) is AdView)
        val bar = activity.binding.searchView.getChildAt(0) as LinearLayout

        val input = bar.getChildAt(0) as EditText
        // Two searches in a row: only the last one's result, a single note, is shown.
        input.apply { setText("비") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        input.apply { setText("맑은") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idle()
        assertEquals(listOf("맑은 날"), activity.binding.recycler.memos().map { it.toString() })

        // the earlier term, picked from the terms searched so far, runs its search again
        val terms = (activity.binding.searchView.getChildAt(1) as ViewGroup).getChildAt(0) as ViewGroup
        ((terms.getChildAt(0) as ViewGroup).getChildAt(0) as TextView).performClick()
        idle()
        val memos = activity.binding.recycler.memos()
        // Newest first, March 3 before March 1; the March 2 note does not contain the term.
        assertEquals(listOf("비가 그쳤다", "비 오는 날"), memos.map { it.toString() })
        val accent = activity.getColor(R.color.colorAccent)
        memos.forEach { memo ->
            val span = (memo as Spanned).getSpans(0, memo.length, ForegroundColorSpan::class.java).single()
            assertEquals(accent, span.foregroundColor)
            // The term is one character at the start of both memos, so the single span covers 0
            // until 1.
            assertEquals(0 until 1, memo.getSpanStart(span) until memo.getSpanEnd(span))
        }

        (bar.getChildAt(1) as Button).performClick()
        idle()
        assertTrue(activity.binding.recycler.memos().isEmpty())
    }
}
