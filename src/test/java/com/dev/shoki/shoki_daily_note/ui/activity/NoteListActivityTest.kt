/*
 * Checks the month list. It opens on the current month, shows that month's notes with the later
 * day first, and leaves out other months. It then switches month through MonthPickerDialog, whose
 * wheels are reached by walking the dialog's views for NumberPickers.
 */
package com.dev.shoki.shoki_daily_note.ui.activity

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import com.dev.shoki.shoki_daily_note.AppTest
import com.dev.shoki.shoki_daily_note.R
import com.dev.shoki.shoki_daily_note.ui.vo.SelectDate
import com.facebook.ads.AdView
import com.whiteelephant.monthpicker.MonthPickerDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class NoteListActivityTest : AppTest() {

    /**
     * Walks depth-first in child order, so the pickers come back in layout order; the
     * destructuring below depends on that order.
     */
    private fun View.pickers(): List<NumberPicker> = when (this) {
        is NumberPicker -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).pickers() }
        else -> emptyList()
    }

    @Test
    fun monthListShowsTheMonthsNotesNewestFirstAndAnotherPickedMonth() {
        signIn()
        val now = SelectDate.now()
        store(SelectDate(now.year, now.month, 1), "첫날")
        store(SelectDate(now.year, now.month, 2), "둘째 날")
        store(SelectDate(2020, 3, 15), "봄날")
        val activity = Robolectric.buildActivity(NoteListActivity::class.java).setup().get()
        idle()

        assertEquals("${now.year}년 ${now.month}월의 일기", activity.binding.title.text)
        // Day 2 comes before day 1, and the 2020 note is not in this month's list.
        assertEquals(listOf("둘째 날", "첫날"), activity.binding.recycler.memos().map { it.toString() })
        assertTrue(activity.binding.bannerContainer.getChildAt(0) is AdView)

        shadowOf(activity).clickMenuItem(R.id.action_calendar)
        val dialog = ShadowDialog.getLatestDialog() as MonthPickerDialog
        val (month, year) = dialog.window!!.decorView.pickers()
        // The month wheel counts from 0: value 2 brings up March, shown in the title as month 3.
        month.value = 2
        year.value = 2020
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()

        assertEquals("2020년 3월의 일기", activity.binding.title.text)
        assertEquals(listOf("봄날"), activity.binding.recycler.memos().map { it.toString() })
    }
}
