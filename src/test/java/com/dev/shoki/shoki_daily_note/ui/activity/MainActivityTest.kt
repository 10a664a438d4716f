/*
 * Runs the main day screen with a signed-in test account. Notes stored through DBManager, or
 * written on the note screen, must appear in the day's list. The banner above the list shows only
 * on days without a note, the calendar switches to another day, and the toolbar button and back
 * key drive the drawer. writeInNote makes the round trip to NoteActivity: it parcels the started
 * intent, saves there, and hands RESULT_OK back only when that screen finished.
 */
package com.dev.shoki.shoki_daily_note.ui.activity

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Parcel
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import com.dev.shoki.shoki_daily_note.AppTest
import com.dev.shoki.shoki_daily_note.R
import com.dev.shoki.shoki_daily_note.ui.vo.SelectDate
import com.facebook.ads.AdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class MainActivityTest : AppTest() {

    /**
     * Taken once per test instance, so each test compares against the day main opens on.
     */
    private val today = SelectDate.now()

    /**
     * The extra idle lets the day's notes load before the test reads the list.
     */
    private fun main() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

    /** Opens the note screen that main started, saves [memo] there and hands the result back. */
    private fun MainActivity.writeInNote(memo: String): NoteActivity {
        // Robolectric hands back and removes the oldest intent started for a result, so each call
        // uses up the one the preceding click made.
        val started = shadowOf(this).nextStartedActivityForResult
        assertEquals(NoteActivity::class.java.name, started.intent.component!!.className)
        // A device hands the note over parcelled, so the note screen edits a copy, not the list's note.
        val parcel = Parcel.obtain().apply { started.intent.writeToParcel(this, 0); setDataPosition(0) }
        val note = Robolectric.buildActivity(NoteActivity::class.java, Intent.CREATOR.createFromParcel(parcel)).setup().get()
        idle()
        note.binding.editNote.setText(memo)
        note.binding.btnAction.performClick()
        idle()
        // An empty memo keeps the note screen open, and main then gets no result, as on a device
        // where that screen has not finished.
        if (note.isFinishing) shadowOf(this).receiveResult(started.intent, Activity.RESULT_OK, null)
        idle()
        return note
    }

    @Test
    fun dayViewShowsTheDaysNoteAndAnAd() {
        signIn()
        store(today, "맑은 하루")
        val activity = main()

        assertEquals(listOf("맑은 하루"), activity.binding.recycler.memos().map { it.toString() })
        // A day that has a note hides the write banner; the ad view is still placed in the banner
        // container.
        assertEquals(View.GONE, activity.binding.layoutMainBanner.visibility)
        assertTrue(activity.binding.bannerContainer.getChildAt(0) is AdView)
    }

    @Test
    fun pickingADayReloadsTheListAndBanner() {
        signIn()
        store(SelectDate(2020, 3, 15), "봄날")
        val activity = main()
        // Today has no note in this test, so the banner shows with the wording for today.
        assertEquals(View.VISIBLE, activity.binding.layoutMainBanner.visibility)
        assertEquals(activity.getString(R.string.label_main_banner_today_message), activity.binding.txtvBannerMessage.text)

        pickDay(activity, 2020, 3, 15)
        assertEquals(listOf("봄날"), activity.binding.recycler.memos().map { it.toString() })
        // The title shows the picked day in the default yyyy/MM/dd format.
        assertEquals("2020/03/15", activity.binding.title.text)

        pickDay(activity, 2020, 3, 16)
        assertTrue(activity.binding.recycler.memos().isEmpty())
        assertEquals(View.VISIBLE, activity.binding.layoutMainBanner.visibility)
        // On a day other than today, the banner message carries that day's date, here
        // "2020/03/16".
        assertEquals(activity.getString(R.string.label_main_banner_date_message, "2020/03/16"), activity.binding.txtvBannerMessage.text)
    }

    private fun pickDay(activity: MainActivity, year: Int, month: Int, day: Int) {
        shadowOf(activity).clickMenuItem(R.id.action_calendar)
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePickerDialog counts months from 0, so March, month 3, goes in as 2.
        dialog.updateDate(year, month - 1, day)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    @Test
    fun writingANoteShowsItInTheDayAndKeepsOneNoteADay() {
        signIn()
        val activity = main()

        activity.binding.btnBannerWrite.performClick()
        val empty = activity.writeInNote("")
        // Saving an empty memo is refused: the note screen stays open with an alert, and the list
        // stays empty.
        assertFalse(empty.isFinishing)
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(alert.isShowing)
        assertTrue(activity.binding.recycler.memos().isEmpty())

        activity.binding.btnBannerWrite.performClick()
        assertTrue(activity.writeInNote("첫 일기").isFinishing)
        assertEquals(listOf("첫 일기"), activity.binding.recycler.memos().map { it.toString() })

        activity.binding.btnBannerWrite.performClick()
        // Writing again on the same day leaves one row holding the newer memo, not two rows.
        activity.writeInNote("다시 쓴 일기")
        assertEquals(listOf("다시 쓴 일기"), activity.binding.recycler.memos().map { it.toString() })
    }

    @Test
    fun tappingARowEditsTheNote() {
        signIn()
        store(today, "고칠 일기")
        val activity = main()
        // Lays the list out first so that row 0 exists to be tapped.
        activity.binding.recycler.memos()

        activity.binding.recycler.getChildAt(0).performClick()
        activity.writeInNote("고친 일기")
        assertEquals(listOf("고친 일기"), activity.binding.recycler.memos().map { it.toString() })
    }

    @Test
    fun toolbarButtonAndBackWorkTheDrawer() {
        signIn()
        val activity = main()
        val drawer = activity.binding.drawerLayout
        // The first ImageButton among the toolbar's children is taken as its navigation button.
        val menuButton = (0 until activity.binding.toolbar.childCount).map { activity.binding.toolbar.getChildAt(it) }.first { it is ImageButton }

        // The drawer slides as it is drawn; nothing draws here, so each step lets it scroll on.
        fun slide() = repeat(3) { idle(); drawer.computeScroll() }

        menuButton.performClick()
        slide()
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        menuButton.performClick()
        slide()
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))

        menuButton.performClick()
        slide()
        // With the drawer open, back closes the drawer and keeps the activity; only the second
        // back finishes it.
        activity.onBackPressed()
        slide()
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
