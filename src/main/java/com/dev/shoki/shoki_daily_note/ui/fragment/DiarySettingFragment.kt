/*
 * Lets the user choose the note font family, font size, date format and time format, saving each
 * choice through PreferencesUtil and restyling a sample note and the selector labels. createView
 * starts loading a full-screen ad, fills the views from the stored preferences, then attaches four
 * click handlers that each open a list dialog with the stored value preselected. Every completed
 * pick sets the hosting activity's result to RESULT_OK. A locked font is unlocked only through the
 * ad's callback. The fontAds field is shared by setAds, the font dialog and onDestroy.
 */
package com.dev.shoki.shoki_daily_note.ui.fragment

import androidx.appcompat.app.AppCompatActivity
import com.dev.shoki.shoki_daily_note.R
import com.dev.shoki.shoki_daily_note.constants.AdsConstants
import com.dev.shoki.shoki_daily_note.constants.KEY_ADS_FONT_LOCK
import com.dev.shoki.shoki_daily_note.databinding.FragmentDiarySettingBinding
import com.dev.shoki.shoki_daily_note.ext.alert
import com.dev.shoki.shoki_daily_note.ext.listAlertFromAppSetting
import com.dev.shoki.shoki_daily_note.ui.base.fragment.BaseFragment
import com.dev.shoki.shoki_daily_note.ui.vo.AppSettingOption
import com.dev.shoki.shoki_daily_note.ui.vo.bindNoteStyleAnnotation
import com.dev.shoki.shoki_daily_note.ui.vo.bindNoteStyleDate
import com.dev.shoki.shoki_daily_note.ui.vo.bindNoteStyleFontFamily
import com.dev.shoki.shoki_daily_note.ui.vo.bindNoteStyleFontSize
import com.dev.shoki.shoki_daily_note.ui.vo.bindNoteStyleTime
import com.dev.shoki.shoki_daily_note.util.PreferencesUtil

class DiarySettingFragment: BaseFragment<FragmentDiarySettingBinding>() {

	/**
	 * Null until setAds runs, so every use goes through a safe call.
	 */
	private  var fontAds: AdsConstants.Ads? = null
	override fun getLayoutId() = R.layout.fragment_diary_setting

	override fun onDestroy() {
		fontAds?.destroy()
		super.onDestroy()
	}

	override fun createView() {
		// The ad starts loading before the UI is bound, which gives it the most time to be ready
		// before a locked font is tapped.
		setAds()


		setUI()
		setListener()
	}

	// 광고 적용
	private fun setAds() {
		// The ad is created and loaded with the view so it can already be shown when a locked font
		// is tapped. A new view releases the previous ad first, and onDestroy releases the last.
		fontAds?.destroy()
		fontAds = AdsConstants.getAds(KEY_ADS_FONT_LOCK).apply {
			createFullSize(requireContext())
			fullScreenAdsLoad()
		}
	}


	// UI
	private fun setUI() {
		val currentFont = PreferencesUtil.getNoteFontFamily(requireContext())
		val currentSize = PreferencesUtil.getNoteFontSize(requireContext())
		val currentNowTimeFormatter = PreferencesUtil.getTimeFormatter(requireContext())

		binding.apply {
			bindNoteStyleFontSize(txtvSampleNote, currentSize)
			bindNoteStyleFontFamily(txtvSampleNote, currentFont)
			// singleOrNull returns null when no entry matches the stored size, or when more than
			// one does, and then the size label keeps its layout text.
			AppSettingOption.FONT_SIZE_LIST.singleOrNull { it.fontStyle == currentSize }?.let {
				txtvSelectFontSize.text = getString( it.textResource )
			}

			// The font selector label is drawn in the current font and size, so it previews the
			// choice itself.
			bindNoteStyleFontFamily(txtvSelectFontFamily, currentFont)
			bindNoteStyleFontSize(txtvSelectFontFamily, currentSize)

			bindNoteStyleDate(txtvSelectDateFormatter, PreferencesUtil.getDateFormatter(requireContext()))

			bindNoteStyleTime(txtvSelectNowTimeFormatter, currentNowTimeFormatter)
		}
	}

	private fun setListener() {
		binding.apply {

			layoutSectionFontFamily.setOnClickListener {
				val currentFont = PreferencesUtil.getNoteFontFamily(requireContext())


				// The stored font is read again on each click so the preselected index follows
				// changes made earlier in this screen; indexOfFirst gives -1 when the stored font
				// is not in the list.
				listAlertFromAppSetting( AppSettingOption.FONT_FAMILY_LIST, AppSettingOption.FONT_FAMILY_LIST.indexOfFirst { it.fontStyle == currentFont } ) { dialog, item ->

					if( item.isLock ) {
						alert( getString( R.string.message_need_show_ads_font_download ) ) {
							positiveButton( getString(R.string.show_ads) ) { dialog2, _ ->

								fontAds?.callback = {

								item.isLock = false
								PreferencesUtil.setFontOpen(requireContext(), item.fontStyle, false)

								requireActivity().setResult(AppCompatActivity.RESULT_OK)

								dialog.dismiss()
							
								}
								// The callback is assigned before the ad is shown, so it is in
								// place whenever the ad invokes it; only the prompt closes here,
								// and the list dialog stays open until the callback dismisses it.
								fontAds?.fullScreenAdsShow()
								dialog2.dismiss()
							}
							// Cancelling closes only the prompt and leaves the font list open with
							// nothing saved.
							negativeButton( getString(R.string.cancel) ) { dialog2, _ ->
								dialog2.dismiss()
							}
						}.show()
					}
					else {
						// For an unlocked font the choice is saved first, then the label and
						// sample note are restyled from the chosen item.
						PreferencesUtil.setNoteFontFamily(requireContext(), item.fontStyle)
						bindNoteStyleFontFamily(txtvSelectFontFamily, item.fontStyle )
						bindNoteStyleAnnotation(txtvSampleNote, item )
						requireActivity().setResult(AppCompatActivity.RESULT_OK)
						
						dialog.dismiss()
					}

				}.show()
			}

			layoutSectionFontSize.setOnClickListener {
				val currentSize = PreferencesUtil.getNoteFontSize(requireContext())
				// Same flow as the font list, without any lock check.
				listAlertFromAppSetting( AppSettingOption.FONT_SIZE_LIST, AppSettingOption.FONT_SIZE_LIST.indexOfFirst { it.fontStyle == currentSize } ) { dialog, item ->

					PreferencesUtil.setNoteFontSize(requireContext(), item.fontStyle)
					bindNoteStyleAnnotation(txtvSampleNote, item )
					// The label text comes from the matching list entry, so a size shared by
					// several entries leaves the label unchanged.
					AppSettingOption.FONT_SIZE_LIST.singleOrNull { it.fontStyle == item.fontStyle }?.let {
						txtvSelectFontSize.text = getString(it.textResource)
					}

					requireActivity().setResult(AppCompatActivity.RESULT_OK)

					dialog.dismiss()
				}.show()
			}

			layoutSectionSelectDateFormatter.setOnClickListener {
				val currentDateFormatter = PreferencesUtil.getDateFormatter(requireContext())
				// The date format is saved and only its selector label is restyled; the sample
				// note is left as it is.
				listAlertFromAppSetting( AppSettingOption.DATE_FORMATTER_LIST, AppSettingOption.DATE_FORMATTER_LIST.indexOfFirst { it.fontStyle == currentDateFormatter } ) { dialog, item ->

					PreferencesUtil.setDateFormatter(requireContext(), item.fontStyle)
					bindNoteStyleDate(txtvSelectDateFormatter, item.fontStyle )

					requireActivity().setResult(AppCompatActivity.RESULT_OK)
					dialog.dismiss()
				}.show()
			}

			layoutSectionNowTimeFormatter.setOnClickListener {
				val currentNowTimeFormatter = PreferencesUtil.getTimeFormatter(requireContext())
				// Same pattern as the date format, applied to the time format.
				listAlertFromAppSetting( AppSettingOption.TIME_FORMATTER_LIST, AppSettingOption.TIME_FORMATTER_LIST.indexOfFirst { it.fontStyle == currentNowTimeFormatter } ) { dialog, item ->

					PreferencesUtil.setTimeFormatter(requireContext(), item.fontStyle)
					bindNoteStyleTime(txtvSelectNowTimeFormatter, item.fontStyle )

					requireActivity().setResult(AppCompatActivity.RESULT_OK)
					dialog.dismiss()

				}.show()
			}

		}
	}

}
