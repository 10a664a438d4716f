// Stand-in for Facebook Audience Network: a full-screen ad; a load reports loaded, and show
// reports displayed then dismissed, on the main thread. A destroyed ad does nothing.
package com.facebook.ads

import android.content.Context
import android.os.Handler
import android.os.Looper

class InterstitialAd(context: Context, private val placementId: String) : Ad {

    private var listener: InterstitialAdListener? = null
    private var destroyed = false

    var isAdLoaded: Boolean = false
        private set

    fun setAdListener(adListener: InterstitialAdListener?) {
        listener = adListener
    }

    fun loadAd() {
        Handler(Looper.getMainLooper()).post {
            if (!destroyed) {
                isAdLoaded = true
                listener?.onAdLoaded(this)
            }
        }
    }

    /** Shows a loaded ad once; false when none is loaded. */
    fun show(): Boolean {
        if (destroyed || !isAdLoaded) return false
        isAdLoaded = false
        Handler(Looper.getMainLooper()).post {
            listener?.onInterstitialDisplayed(this)
            listener?.onInterstitialDismissed(this)
        }
        return true
    }

    fun destroy() {
        destroyed = true
        isAdLoaded = false
        listener = null
    }
}
