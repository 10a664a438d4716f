// Stand-in for Google Mobile Ads: a full-screen ad; a load needs the ad unit id and reports
// loaded, and show reports closed, on the main thread.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper

class InterstitialAd(context: Context) {

    var adUnitId: String? = null

    var adListener: AdListener? = null

    var isLoaded: Boolean = false
        private set

    fun loadAd(adRequest: AdRequest) {
        checkNotNull(adUnitId) { "The ad unit id must be set before loadAd is called." }
        Handler(Looper.getMainLooper()).post {
            isLoaded = true
            adListener?.onAdLoaded()
        }
    }

    /** Shows a loaded ad once; does nothing when none is loaded. */
    fun show() {
        if (!isLoaded) return
        isLoaded = false
        Handler(Looper.getMainLooper()).post { adListener?.onAdClosed() }
    }
}
