/*
 * Schedules, replaces and cancels one wake-up broadcast to AlarmBroadcastReceiver. Every pending
 * intent here uses request code 3030, so a new alarm takes the place of the last one. setAlarm
 * first runs checkDuplicateAlarm, which cancels any earlier alarm it finds. It then registers the
 * new alarm with the AlarmManager call that the running API level supports. The Fragment overloads
 * forward to requireContext(), so they throw if the fragment is not attached.
 */
package com.dev.shoki.shoki_daily_note.ext

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.fragment.app.Fragment
import com.dev.shoki.shoki_daily_note.receiver.AlarmBroadcastReceiver
import java.util.Calendar

fun Fragment.setAlarm(time: Long) = requireContext().setAlarm(time)

fun Context.setAlarm(time: Long) {

    val alarmMgr = getSystemService(Context.ALARM_SERVICE) as AlarmManager
    // Runs before the new pending intent is made, so only an earlier one found under request code
    // 3030 is cancelled.
    checkDuplicateAlarm()

    val receiver = Intent(this, AlarmBroadcastReceiver::class.java)
    // Flags of 0 return the matching pending intent if one exists, so this is the same intent that
    // cancelAlarm later looks up.
    val pendingIntent = PendingIntent.getBroadcast(this, 3030, receiver, 0)

    // time is absolute epoch milliseconds, as RTC_WAKEUP expects, for example a value built from
    // today's date at 20:00.
    val calendar: Calendar = Calendar.getInstance().apply {
        timeInMillis = time
    }

    // Below M (23), KitKat (19) and up use setExact, and older versions use set, which was still
    // exact there. From M on, setExactAndAllowWhileIdle lets the alarm fire during Doze.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Log.e("shokitest", "setAlarm ${calendar.time}")
            alarmMgr.setExact(
                AlarmManager.RTC_WAKEUP,
                calendar.timeInMillis,
                pendingIntent
            )
        } else {
            Log.e("shokitest", "setAlarm ${calendar.time}")
            alarmMgr.set(
                AlarmManager.RTC_WAKEUP,
                calendar.timeInMillis,
                pendingIntent
            )
        }
    } else {
        Log.e("shokitest", "setAlarm ${calendar.time}")
        alarmMgr.setExactAndAllowWhileIdle(
            AlarmManager.RTC_WAKEUP,
            calendar.timeInMillis,
            pendingIntent
        )
    }
}

fun Context.checkDuplicateAlarm() {

    val receiver = Intent(this, AlarmBroadcastReceiver::class.java)
    // FLAG_NO_CREATE returns null when no matching pending intent exists, so this lookup only
    // checks and never creates one.
    val sender: PendingIntent? = PendingIntent.getBroadcast(this, 3030, receiver, PendingIntent.FLAG_NO_CREATE)

    if (sender == null) {
        Log.e("shokitest", "checkDuplicateAlarm sender null")
    } else {
        Log.e("shokitest", "checkDuplicateAlarm sender not null")
        cancelAlarm()
    }
}

fun Fragment.cancelAlarm() = requireContext().cancelAlarm()
fun Context.cancelAlarm() {
    val alarmMgr = getSystemService(Context.ALARM_SERVICE) as AlarmManager
    val broadcastIntent = Intent(this, AlarmBroadcastReceiver::class.java)

    // FLAG_UPDATE_CURRENT returns an intent equal to the one used in setAlarm, so AlarmManager can
    // match it and drop the alarm.
    val broadcastSender = PendingIntent.getBroadcast(
        this,
        3030,
        broadcastIntent,
        PendingIntent.FLAG_UPDATE_CURRENT
    )

    if (broadcastSender != null) {
        Log.e("shokitest", "cancelAlarm")
        alarmMgr.cancel(broadcastSender)
        // Cancelling the pending intent itself makes a later FLAG_NO_CREATE lookup return null.
        broadcastSender.cancel()
    }
}
