// Stand-in for Google Mobile Ads: a banner as a plain View of the ad size's height; a load
// needs the size and ad unit id and reports loaded to its listener on the main thread.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View

class AdSize private constructor(val width: Int, val height: Int) {
    companion object {
        @JvmField
        val BANNER = AdSize(320, 50)
    }
}

class AdView(context: Context) : View(context) {

    private var adSize: AdSize? = null

    var adUnitId: String? = null

    var adListener: AdListener? = null

    fun setAdSize(size: AdSize) {
        adSize = size
        minimumHeight = (size.height * resources.displayMetrics.density).toInt()
    }

    fun loadAd(adRequest: AdRequest) {
        checkNotNull(adSize) { "The ad size must be set before loadAd is called." }
        checkNotNull(adUnitId) { "The ad unit id must be set before loadAd is called." }
        Handler(Looper.getMainLooper()).post { adListener?.onAdLoaded() }
    }
}
