/*
 * Drives the settings screen, whose pages are navigation fragments under one host. The test finds
 * the page being shown through the host's primaryNavigationFragment, opens rows by id and reads
 * the toolbar title. It checks that each row reaches its page or the system app-details screen,
 * and that diary choices are stored, previewed, and redraw MainActivity's title once the result
 * returns. It also checks that an ad unlocks a locked font for good, and that the reminder switch
 * and time keep one daily alarm, which moves to the next day after it fires.
 */
package com.dev.shoki.shoki_daily_note.ui.activity

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.net.Uri
import android.provider.Settings
import android.util.TypedValue
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.dev.shoki.shoki_daily_note.AppTest
import com.dev.shoki.shoki_daily_note.R
import com.dev.shoki.shoki_daily_note.ext.sharedPreferences
import com.dev.shoki.shoki_daily_note.ui.vo.AppSettingOption
import com.dev.shoki.shoki_daily_note.util.PreferencesUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class SettingActivityTest : AppTest() {

    /** The font locks live in shared companion lists: put them back as a fresh install has them. */
    @After
    fun relockFonts() {
        // The order matters: set() reads preferences, so they are cleared first.
        app.sharedPreferences().edit().clear().commit()
        AppSettingOption.set(app)
    }

    private fun settings() = Robolectric.buildActivity(SettingActivity::class.java).setup().get().also { idle() }

    /**
     * The host's child fragment manager holds the navigation pages; its primary navigation
     * fragment is the page being shown.
     */
    private fun SettingActivity.page(): View =
        (supportFragmentManager.findFragmentById(R.id.navigation_host_fragment) as Fragment)
            .childFragmentManager.primaryNavigationFragment!!.requireView()

    private fun SettingActivity.open(row: Int): View {
        page().findViewById<View>(row).performClick()
        idle()
        // Reads the page again after idling, because navigating replaces the fragment and the old
        // view is no longer the one shown.
        return page()
    }

    private fun SettingActivity.title() = binding.toolbar.title.toString()

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Taps a row of the diary page and picks item [index] of the list dialog it opens. */
    private fun View.pick(row: Int, index: Int): AlertDialog {
        findViewById<View>(row).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val list = dialog.listView
        // The row is built from the adapter at index and passed in, so the click works whether or
        // not the dialog's list has been laid out.
        list.performItemClick(list.adapter.getView(index, null, list), index, index.toLong())
        idle()
        return dialog
    }

    /**
     * Today's date moved by plus days, as yyyy-MM-dd, then the time: day(1, "07:30") is tomorrow
     * at 07:30.
     */
    private fun day(plus: Int, time: String) =
        SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().apply { add(Calendar.DATE, plus) }.time) + " $time"

    /**
     * Formats the trigger in the default time zone, the same form day() gives, so alarms compare
     * as plain strings.
     */
    private fun ScheduledAlarm.at() = SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date(triggerAtTime))

    @Test
    fun eachRowReachesItsDestinationAndTheToolbarNamesIt() {
        val settings = settings()
        assertEquals(settings.getString(R.string.label_setting), settings.title())

        listOf(
            Triple(R.id.layoutSectionAlarmSetting, R.string.label_alarm_setting, R.id.switchWriteAlarmSchedule),
            Triple(R.id.layoutSectionDiarySetting, R.string.label_diary_setting, R.id.txtvSampleNote)
        ).forEach { (row, label, shown) ->
            assertNotNull(settings.open(row).findViewById(shown))
            assertEquals(settings.getString(label), settings.title())

            // The toolbar's home item goes back to the main settings page, which the title and the
            // app-setting row confirm.
            shadowOf(settings).clickMenuItem(android.R.id.home)
            idle()
            assertEquals(settings.getString(R.string.label_setting), settings.title())
            assertNotNull(settings.page().findViewById(R.id.layoutSectionAppSetting))
        }

        settings.open(R.id.layoutSectionAppSetting)
        val started = shadowOf(settings).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.action)
        assertEquals(Uri.parse("package:com.dev.shoki.shoki_daily_note"), started.data)
    }

    @Test
    fun diaryChoicesAreStoredShownAndRedrawTheMainTitleOnReturn() {
        signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val today = Date()
        assertEquals(SimpleDateFormat("yyyy/MM/dd").format(today), main.binding.title.text.toString())

        // Opening settings from the drawer starts them for a result, which main later uses to
        // redraw.
        main.binding.navView.menu.performIdentifierAction(R.id.action_app_setting, 0)
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(SettingActivity.REQUEST_CODE, request.requestCode)
        val settings = Robolectric.buildActivity(SettingActivity::class.java, request.intent).setup().get()
        idle()
        val page = settings.open(R.id.layoutSectionDiarySetting)

        // Choosing an item closes its dialog. Index 4 stores font.size.big, names it on the page
        // and sizes the sample at 18dp converted to pixels by the display density.
        assertFalse(page.pick(R.id.layoutSectionFontSize, 4).isShowing)
        assertEquals("font.size.big", PreferencesUtil.getNoteFontSize(app))
        assertEquals(settings.getString(R.string.font_size_big_from_app_setting), page.text(R.id.txtvSelectFontSize))
        val big = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18f, settings.resources.displayMetrics)
        assertEquals(big, page.findViewById<TextView>(R.id.txtvSampleNote).textSize, 0.01f)

        assertFalse(page.pick(R.id.layoutSectionNowTimeFormatter, 1).isShowing)
        assertEquals("hh:mm a", PreferencesUtil.getTimeFormatter(app))
        // The sample time is fixed rather than read from the clock, so the 12-hour format always
        // reads "06:03 PM".
        assertEquals("06:03 PM", page.text(R.id.txtvSelectNowTimeFormatter))

        assertFalse(page.pick(R.id.layoutSectionSelectDateFormatter, 5).isShowing)
        assertEquals("dd-MMM-yyyy", PreferencesUtil.getDateFormatter(app))
        val newTitle = SimpleDateFormat("dd-MMM-yyyy").format(today)
        assertEquals(newTitle, page.text(R.id.txtvSelectDateFormatter))

        // Hands main the result code that settings set. Main then redraws its title in
        // dd-MMM-yyyy.
        shadowOf(main).receiveResult(request.intent, shadowOf(settings).resultCode, null)
        idle()
        assertEquals(newTitle, main.binding.title.text.toString())
    }

    @Test
    fun lockedFontUnlocksAfterTheAdAndStaysUnlocked() {
        val settings = settings()
        val page = settings.open(R.id.layoutSectionDiarySetting)
        // Index 0 is font.family.1, which is locked on a fresh install, so picking it keeps the
        // font list open and asks about an ad on top.
        val fonts = page.pick(R.id.layoutSectionFontFamily, 0)
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(fonts.isShowing)
        assertTrue(ask.isShowing)

        val showAds = ask.getButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals(settings.getString(R.string.show_ads), showAds.text.toString())
        showAds.performClick()
        idle()
        assertFalse(ask.isShowing)
        assertFalse(fonts.isShowing)
        assertFalse(AppSettingOption.FONT_FAMILY_LIST[0].isLock)
        // Watching the ad only unlocks the font; the chosen font is still the default
        // font.family.6.
        assertEquals("font.family.6", PreferencesUtil.getNoteFontFamily(app))

        // set() rebuilds the locks from preferences, so the unlock has been stored, while the font
        // at index 1 stays locked.
        AppSettingOption.set(app) // as the next start does
        assertFalse(AppSettingOption.FONT_FAMILY_LIST[0].isLock)
        assertTrue(AppSettingOption.FONT_FAMILY_LIST[1].isLock)

        // Now that the font is unlocked, it is chosen straight away: no ask dialog appears, the
        // list closes and font.family.1 is stored.
        val again = page.pick(R.id.layoutSectionFontFamily, 0)
        assertSame(again, ShadowDialog.getLatestDialog())
        assertFalse(again.isShowing)
        assertEquals("font.family.1", PreferencesUtil.getNoteFontFamily(app))
    }

    @Test
    fun reminderFollowsSwitchAndTimeAndRepeatsDaily() {
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        val page = settings().open(R.id.layoutSectionAlarmSetting)
        val switch = page.findViewById<CompoundButton>(R.id.switchWriteAlarmSchedule)
        assertTrue(switch.isChecked)

        // Off, then on again: afterwards exactly one alarm exists, set for today at the default
        // time.
        switch.performClick()
        switch.performClick()
        idle()
        assertEquals(listOf(day(0, "20:00")), alarms.scheduledAlarms.map { it.at() })

        page.findViewById<View>(R.id.layoutSectionAlarmScheduleTime).performClick()
        idle()
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        picker.updateTime(7, 30)
        // A new time replaces the alarm rather than adding one, and the page shows the time padded
        // as "07:30".
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("07:30", page.text(R.id.txtvSelectAlarmScheduleTime))
        assertEquals(listOf(day(0, "07:30")), alarms.scheduledAlarms.map { it.at() })

        // Firing posts one notification with the app name and the reminder text, and the next
        // alarm is set a day later at the same time.
        alarms.fireAlarm(alarms.scheduledAlarms.single())
        idle()
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals(app.getString(R.string.app_name), posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals(
            app.getString(R.string.message_alarm_schedule_notification),
            posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString()
        )
        assertEquals(listOf(day(1, "07:30")), alarms.scheduledAlarms.map { it.at() })

        switch.performClick()
        idle()
        assertFalse(switch.isChecked)
        assertTrue(alarms.scheduledAlarms.isEmpty())
    }
}
