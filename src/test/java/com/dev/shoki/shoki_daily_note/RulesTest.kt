/*
 * Checks, with no screen, rules the rest of the app leans on: preference defaults, time and date
 * conversions, ad-slot lookup, the full-screen ad's load-and-show cycle, font locks rebuilt from
 * preferences, and the list adapter's diffing. Each test calls the app's objects directly on the
 * Robolectric application from AppTest. The font-lock test restores preferences and the shared
 * lock list in a finally block, because that list is static and would otherwise carry into later
 * tests.
 */
package com.dev.shoki.shoki_daily_note

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.dev.shoki.shoki_daily_note.constants.AdsConstants
import com.dev.shoki.shoki_daily_note.constants.KEY_ADS_FONT_LOCK
import com.dev.shoki.shoki_daily_note.constants.KEY_ADS_MAIN_BANNER
import com.dev.shoki.shoki_daily_note.constants.KEY_ADS_WRITE_DAILY_NOTE
import com.dev.shoki.shoki_daily_note.ext.TimeConvert
import com.dev.shoki.shoki_daily_note.ext.timeFormat
import com.dev.shoki.shoki_daily_note.ext.timeSplit
import com.dev.shoki.shoki_daily_note.ui.adapter.recycler.NoteRecyclerAdapter
import com.dev.shoki.shoki_daily_note.ui.vo.AppSettingOption
import com.dev.shoki.shoki_daily_note.ui.vo.Note
import com.dev.shoki.shoki_daily_note.ui.vo.SelectDate
import com.dev.shoki.shoki_daily_note.util.PreferencesUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

class RulesTest : AppTest() {

    @Test
    fun preferencesHaveDefaultsAndEmptyFontFallsBack() = with(PreferencesUtil) {
        assertEquals("font.family.6", getNoteFontFamily(app))
        assertEquals("font.size.middle", getNoteFontSize(app))
        assertEquals("yyyy/MM/dd", getDateFormatter(app))
        assertEquals("HH:mm", getTimeFormatter(app))
        assertEquals("20:00", getAlarmScheduleTime(app))
        assertEquals(true, isAlarmSchedule(app))
        setNoteFontFamily(app, "")
        assertEquals("font.family.6", getNoteFontFamily(app))
    }

    @Test
    fun timesAreNormalisedSplitAndFallBack() {
        // Single-digit hours and minutes are padded, so "9:5" becomes "09:05". Text that does not
        // parse falls back to "20:00".
        assertEquals("09:05", "9:5".timeFormat())
        assertEquals("20:00", "junk".timeFormat())
        assertEquals(TimeConvert(21, 7), "21:07".timeSplit())
        assertEquals("09:05", 9.timeFormat(5))
    }

    @Test
    fun selectDateMonthsAreOneBased() {
        // The month is the calendar month, so March is 3 and prints as "03". now() adds one to
        // Calendar's zero-based MONTH.
        assertEquals("2020/03/15", SelectDate(2020, 3, 15).convert())
        assertEquals(Calendar.getInstance().get(Calendar.MONTH) + 1, SelectDate.now().month)
    }

    @Test
    fun unknownAdsKeyFallsBackToWriteDailyNote() {
        val write = AdsConstants.getAds(KEY_ADS_WRITE_DAILY_NOTE)
        // assertSame, not assertEquals: an unknown key yields the very object kept for the
        // write-note key, so any state set on one is seen through the other.
        assertSame(write, AdsConstants.getAds("no.such.ads"))
        val banner = AdsConstants.getAds(KEY_ADS_MAIN_BANNER)
        assertNotSame(write, banner)
        assertEquals("YOUR_ADMOB_AD_UNIT_ID_MAIN_BANNER", banner.admobAds)
    }

    @Test
    fun directShowShowsTheFirstLoadOnceAndKeepsTheReloadForTheNextShow() {
        var closes = 0
        val ads = AdsConstants.getAds(KEY_ADS_FONT_LOCK).apply {
            createFullSize(app)
            callback = { closes++ }
            fullScreenAdsLoad(isDirectShow = true)
        }
        val looper = shadowOf(Looper.getMainLooper())
        // Steps queued main-thread tasks one at a time, at most 20, instead of idling for a
        // second. The single close counted afterwards shows the first load was shown exactly once.
        repeat(20) { if (!looper.isIdle) looper.runOneTask() }
        assertEquals(1, closes)
        // Shows the ad that was loaded again after the direct show; closing it gives the second
        // close.
        ads.fullScreenAdsShow()
        idle()
        assertEquals(2, closes)
    }

    @Test
    fun fontLocksFollowOpenedFonts() {
        val locked = { AppSettingOption.FONT_FAMILY_LIST.filter { it.isLock }.map { it.fontStyle } }
        try {
            AppSettingOption.set(app)
            // On a fresh preference file, every font except the default font.family.6 is locked.
            assertEquals((1..7).filter { it != 6 }.map { "font.family.$it" }, locked())
            // The change only takes effect once set() rebuilds the list, which is why set() runs
            // again before the check.
            PreferencesUtil.setFontOpen(app, "font.family.3", false)
            AppSettingOption.set(app)
            assertEquals(listOf(1, 2, 4, 5, 7).map { "font.family.$it" }, locked())
        } finally {
            // Clears the preference file named after the package, then rebuilds the shared list so
            // later tests see a fresh install.
            app.getSharedPreferences(app.packageName + ".preferences", 0).edit().clear().commit()
            AppSettingOption.set(app)
        }
    }

    @Test
    fun listAdapterDispatchesDiffAndFollowsNewList() {
        val (a, b, c) = listOf("a", "b", "c").map { Note.emptyNote(SelectDate(2020, 3, 15)).apply { memo = it } }
        val events = mutableListOf<String>()
        val adapter = NoteRecyclerAdapter()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(start: Int, count: Int) { events += "insert $start $count" }
            override fun onItemRangeRemoved(start: Int, count: Int) { events += "remove $start $count" }
            override fun onChanged() { events += "changed" }
        })
        // The first update inserts both rows at 0. The second, from [a, b] to [b, c], arrives as a
        // diff: c inserted at 2, then a removed at 0, never a whole-list onChanged.
        adapter.updateAdapter(listOf(a, b))
        adapter.updateAdapter(listOf(b, c))
        assertEquals(listOf("insert 0 2", "insert 2 1", "remove 0 1"), events)
        assertEquals(listOf(b, c), adapter.items())
        assertEquals(2, adapter.itemCount)
        // item() returns null past the end instead of throwing; index 2 of a two-row list is one
        // past the end.
        assertNull(adapter.item(2))
    }
}
