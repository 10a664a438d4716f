/*
 * Settings menu screen whose three sections each navigate, through their navigation actions, to
 * the alarm, diary or app settings screen.
 */
package com.dev.shoki.shoki_daily_note.ui.fragment

import androidx.navigation.Navigation
import com.dev.shoki.shoki_daily_note.R
import com.dev.shoki.shoki_daily_note.databinding.FragmentSettingBinding
import com.dev.shoki.shoki_daily_note.ui.base.fragment.BaseFragment

class SettingFragment : BaseFragment<FragmentSettingBinding>() {

  override fun getLayoutId() = R.layout.fragment_setting

  override fun createView() {
    setListener()
  }

  private fun setListener() {
    // createNavigateOnClickListener looks up the NavController from the clicked view, so this
    // fragment must be hosted in a graph that contains these actions.
    binding.layoutSectionAlarmSetting.setOnClickListener(
        Navigation.createNavigateOnClickListener(R.id.action_navi_fragment_setting_to_navi_fragment_alarm_setting)
    )
    binding.layoutSectionDiarySetting.setOnClickListener(
        Navigation.createNavigateOnClickListener(R.id.action_navi_fragment_setting_to_navi_fragment_diary_setting)
    )
    binding.layoutSectionAppSetting.setOnClickListener(
        Navigation.createNavigateOnClickListener(R.id.action_navi_fragment_setting_to_navi_fragment_app_setting)
    )
  }

}
