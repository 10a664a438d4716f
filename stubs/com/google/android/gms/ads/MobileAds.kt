// Stand-in for Google Mobile Ads: SDK set-up and ad requests; the local ads need no network.
package com.google.android.gms.ads

import android.content.Context

object MobileAds {
    @JvmStatic
    fun initialize(context: Context, applicationCode: String) {
    }
}

class AdRequest private constructor() {
    class Builder {
        fun build(): AdRequest = AdRequest()
    }
}
