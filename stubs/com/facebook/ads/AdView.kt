// Stand-in for Facebook Audience Network: a banner as a plain View of the ad size's height;
// a load reports loaded to its listener on the main thread.
package com.facebook.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View

class AdSize private constructor(val height: Int) {
    companion object {
        @JvmField
        val BANNER_HEIGHT_50 = AdSize(50)
    }
}

class AdView(context: Context, private val placementId: String, adSize: AdSize) : View(context), Ad {

    private var listener: AdListener? = null

    init {
        minimumHeight = (adSize.height * resources.displayMetrics.density).toInt()
    }

    fun setAdListener(adListener: AdListener?) {
        listener = adListener
    }

    fun loadAd() {
        Handler(Looper.getMainLooper()).post { listener?.onAdLoaded(this) }
    }
}
