// Stand-in for Google Mobile Ads: the listener its ads report to; every method does nothing
// unless overridden.
package com.google.android.gms.ads

open class AdListener {
    open fun onAdFailedToLoad(errorCode: Int) {}
    open fun onAdLoaded() {}
    open fun onAdClosed() {}
    open fun onAdClicked() {}
}
