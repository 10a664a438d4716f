/*
 * Screen that lets the user switch a scheduled alarm on or off and choose its time. On creation it
 * reads the saved on/off flag and time from PreferencesUtil to fill the switch and label, then
 * installs the listeners. Picking a time in the 24-hour TimePickerDialog saves the formatted time,
 * updates the label and schedules the alarm for that clock time. Toggling the switch saves the
 * flag, then either reschedules from the stored time or cancels the alarm. The time section's
 * views are enabled only while the switch is on.
 */
package com.dev.shoki.shoki_daily_note.ui.fragment

import android.app.TimePickerDialog
import com.dev.shoki.shoki_daily_note.R
import com.dev.shoki.shoki_daily_note.databinding.FragmentAlarmSettingBinding
import com.dev.shoki.shoki_daily_note.ext.cancelAlarm
import com.dev.shoki.shoki_daily_note.ext.setAlarm
import com.dev.shoki.shoki_daily_note.ext.timeFormat
import com.dev.shoki.shoki_daily_note.ext.timeSplit
import com.dev.shoki.shoki_daily_note.ui.base.fragment.BaseFragment
import com.dev.shoki.shoki_daily_note.ui.vo.SCHEDULE_TIME_DEFAULT
import com.dev.shoki.shoki_daily_note.util.PreferencesUtil
import java.util.Calendar

class AlarmSettingFragment : BaseFragment<FragmentAlarmSettingBinding>() {

  override fun getLayoutId() = R.layout.fragment_alarm_setting

  override fun createView() {
    setUI()
    setListener()
  }

  private fun setUI() {
    val alarmScheduleTime = PreferencesUtil.getAlarmScheduleTime(requireContext())
    val isAlarmSchedule = PreferencesUtil.isAlarmSchedule(requireContext())

    binding.switchWriteAlarmSchedule.isChecked = isAlarmSchedule
    enableAlarmScheduleSection(isAlarmSchedule)

    binding.txtvSelectAlarmScheduleTime.text = alarmScheduleTime
  }

  private fun setListener() {
    binding.layoutSectionAlarmScheduleTime.setOnClickListener {
      val currentTime = PreferencesUtil.getAlarmScheduleTime(requireContext()).timeFormat()

      // When the formatted stored time equals SCHEDULE_TIME_DEFAULT, the picker opens at 20:00;
      // otherwise it opens at the stored hour and minute.
      val (defaultHour, defaultMinute) = if (currentTime != SCHEDULE_TIME_DEFAULT) {
        val (hour, minute) = currentTime.timeSplit()
        Pair(hour, minute)
      } else {
        Pair(20, 0)
      }

      TimePickerDialog(
          requireContext(),
          { view, hourOfDay, minute ->

            val selectTime = hourOfDay.timeFormat(minute)
            PreferencesUtil.setAlarmScheduleTime(requireContext(), selectTime)

            binding.txtvSelectAlarmScheduleTime.text = selectTime

            // Only the hour and minute are set, so the date, seconds and milliseconds stay those
            // of the current moment, and a time already past today gives a past timestamp.
            Calendar.getInstance().apply {
              set(Calendar.HOUR_OF_DAY, hourOfDay)
              set(Calendar.MINUTE, minute)
            }.also { calendar -> setAlarm(calendar.timeInMillis) }
          },
          defaultHour,
          defaultMinute,
          true
      ).show()
    }

    binding.switchWriteAlarmSchedule.setOnCheckedChangeListener { _, isOn ->
      PreferencesUtil.setAlarmSchedule(requireContext(), isOn)
      enableAlarmScheduleSection(isOn)
      if (isOn) {
        val (hour, minute) = PreferencesUtil.getAlarmScheduleTime(requireContext()).timeFormat().timeSplit()

        val calendar = Calendar.getInstance().apply {
          set(Calendar.HOUR_OF_DAY, hour)
          set(Calendar.MINUTE, minute)
        }
        setAlarm(calendar.timeInMillis)
      } else {
        cancelAlarm()
      }
    }
  }

  private fun enableAlarmScheduleSection(isEnabled: Boolean) {
    binding.layoutSectionAlarmScheduleTime.isEnabled = isEnabled
    binding.txtvSectionAlarmScheduleTimeTitle.isEnabled = isEnabled
    binding.txtvSelectAlarmScheduleTime.isEnabled = isEnabled
  }

}
