/*
 * When the alarm broadcast arrives, it posts a notification that opens LoginActivity when tapped.
 * It then reads the saved schedule time from PreferencesUtil and arms the alarm again for that
 * hour and minute on the following day. Each delivery therefore schedules the next one, so the
 * daily reminder keeps itself going.
 */
package com.dev.shoki.shoki_daily_note.receiver

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

import androidx.core.app.NotificationCompat

import com.dev.shoki.shoki_daily_note.R
import com.dev.shoki.shoki_daily_note.ext.cancelAlarm
import com.dev.shoki.shoki_daily_note.ext.setAlarm
import com.dev.shoki.shoki_daily_note.ext.timeFormat
import com.dev.shoki.shoki_daily_note.ext.timeSplit
import com.dev.shoki.shoki_daily_note.ui.activity.LoginActivity
import com.dev.shoki.shoki_daily_note.util.PreferencesUtil

import java.util.Calendar

class AlarmBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        Log.e("notetest", "AlarmBroadcastReceiver")

        val intent = Intent(context, LoginActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }

        // FLAG_ONE_SHOT lets this pending intent be sent only once, so only the first tap on the
        // notification launches the activity through it.
        val pendingIntent = PendingIntent.getActivity(context,
            0, intent, PendingIntent.FLAG_ONE_SHOT)

        // 생성
        val builder = NotificationCompat.Builder(context!!, "dairy_channel_id")
            .setSmallIcon(R.drawable.ic_stat_name)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(context.getString(R.string.message_alarm_schedule_notification))
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The fixed id 50 makes each new reminder replace the previous notification instead of
        // adding another one.
        notificationManager.notify(50, builder.build())

        // The stored time is formatted and then split, and the result is destructured into hour
        // and minute, so timeSplit must return a value with two integer components.
        val (hour, minute) = PreferencesUtil.getAlarmScheduleTime(context).timeFormat().timeSplit()
        val calendar = Calendar.getInstance().apply {
            // Only the date, hour and minute are changed, so the seconds and milliseconds of the
            // current moment carry over. For example, a receipt at 21:00:12 with a stored time of
            // 21:00 schedules 21:00:12 on the next day.
            add(Calendar.DATE, 1)
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
        }

        val tomorrowAlarmTime = calendar.timeInMillis

        context.cancelAlarm()
        // This runs after cancelAlarm, so the cancel cannot clear the alarm that has just been
        // set.
        context.setAlarm(tomorrowAlarmTime)
    }
}
