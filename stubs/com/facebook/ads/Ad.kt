// Stand-in for Facebook Audience Network: the ad, error and listener types its ads report with.
package com.facebook.ads

interface Ad

class AdError(val errorCode: Int, val errorMessage: String?)

interface AdListener {
    fun onError(ad: Ad?, adError: AdError?)
    fun onAdLoaded(ad: Ad?)
    fun onAdClicked(ad: Ad?)
    fun onLoggingImpression(ad: Ad?)
}

interface InterstitialAdListener : AdListener {
    fun onInterstitialDisplayed(ad: Ad?)
    fun onInterstitialDismissed(ad: Ad?)
}
