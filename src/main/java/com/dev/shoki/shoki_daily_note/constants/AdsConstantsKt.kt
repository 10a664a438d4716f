/*
 * Defines the string keys AdsConstants.getAds matches to its five placements, in a Java class
 * named AdsConstantsKt through JvmName.
 */
@file:JvmName("AdsConstantsKt")

package com.dev.shoki.shoki_daily_note.constants

import android.content.Context

fun AdsConstants.Ads.load(context: Context) {
}

const val KEY_ADS_FONT_LOCK = "ads.font.lock"
const val KEY_ADS_WRITE_DAILY_NOTE = "ads.write.daily.note"
const val KEY_ADS_MAIN_BANNER = "ads.main.banner"
const val KEY_ADS_SEARCH_BANNER = "ads.search.banner"
const val KEY_ADS_NOTE_LIST_BANNER = "ads.note.list.banner"
