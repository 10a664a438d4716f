// Stand-in for Facebook Audience Network: SDK set-up; the local ads need no network.
package com.facebook.ads

import android.content.Context

object AudienceNetworkAds {
    @JvmStatic
    fun initialize(context: Context) {
    }
}

object AdSettings {
    private var multiprocessSupportMode: MultiprocessSupportMode? = null

    @JvmStatic
    fun setMultiprocessSupportMode(mode: MultiprocessSupportMode) {
        multiprocessSupportMode = mode
    }

    enum class MultiprocessSupportMode {
        MULTIPROCESS_SUPPORT_MODE_OFF
    }
}
