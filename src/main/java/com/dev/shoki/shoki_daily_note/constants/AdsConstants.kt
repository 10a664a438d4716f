/*
 * Maps string keys to per-placement ad settings and loads banner or interstitial ads for them.
 * Each setting pairs a Facebook Audience Network placement ID with an AdMob ad unit ID. getAds
 * returns one of five shared Ads instances. Banner callers pass a layout to bannerAdsLoad.
 * Full-screen callers call createFullSize first, then fullScreenAdsLoad and fullScreenAdsShow,
 * which act only on the interstitials createFullSize built. Listeners hand a failed load from one
 * network to the other, and a per-call flag stops the chain after both fail.
 */
package com.dev.shoki.shoki_daily_note.constants

import android.content.Context
import android.view.ViewGroup

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest

object AdsConstants {

    /**
     * The two entries built with isFullSize true are the interstitial placements, but no code in
     * this object reads the flag.
     */
    private val ADS_FONT_LOCK = Ads(
        "YOUR_FACEBOOK_PLACEMENT_ID_FONT_LOCK",
        "YOUR_ADMOB_AD_UNIT_ID_FONT_LOCK",
        true
    )
    private val ADS_WRITE_DAILY_NOTE = Ads(
        "YOUR_FACEBOOK_PLACEMENT_ID_WRITE_DAILY_NOTE",
        "YOUR_ADMOB_AD_UNIT_ID_WRITE_DAILY_NOTE",
        true
    )
    /**
     * Banner entries keep the default isFullSize of false.
     */
    private val ADS_MAIN_BANNER = Ads(
        "YOUR_FACEBOOK_PLACEMENT_ID_MAIN_BANNER",
        "YOUR_ADMOB_AD_UNIT_ID_MAIN_BANNER"
    )
    private val ADS_SEARCH_BANNER = Ads(
        "YOUR_FACEBOOK_PLACEMENT_ID_SEARCH_BANNER",
        "YOUR_ADMOB_AD_UNIT_ID_SEARCH_BANNER"
    )
    private val ADS_NOTE_LIST_BANNER = Ads(
        "YOUR_FACEBOOK_PLACEMENT_ID_NOTE_LIST_BANNER",
        "YOUR_ADMOB_AD_UNIT_ID_NOTE_LIST_BANNER"
    )

    /**
     * Keys are the constants in AdsConstantsKt. Each call returns the same instance for a key, so
     * state such as callback and loaded interstitials carries over between callers. An unknown
     * key, for example "ads.other", falls back to the write-daily-note instance.
     */
    fun getAds(@AdsType key: String): Ads = when (key) {
        KEY_ADS_FONT_LOCK -> getFontLockAds()
        KEY_ADS_WRITE_DAILY_NOTE -> getWriteDailyNoteAds()
        KEY_ADS_MAIN_BANNER -> ADS_MAIN_BANNER
        KEY_ADS_SEARCH_BANNER -> ADS_SEARCH_BANNER
        KEY_ADS_NOTE_LIST_BANNER -> ADS_NOTE_LIST_BANNER
        else -> getWriteDailyNoteAds()
    }

    private fun createTestAds(): Ads =
        Ads(
            "YOUR_FACEBOOK_PLACEMENT_ID_FONT_LOCK",
            "ca-app-pub-3940256099942544/1033173712"
        )

    private fun getFontLockAds(): Ads = ADS_FONT_LOCK
    private fun getWriteDailyNoteAds(): Ads = ADS_WRITE_DAILY_NOTE

    /**
     * Instances live in the singleton object, so full-screen ads and the callback are shared by
     * every caller of the same key. The last assigned callback wins. Equality uses only the three
     * constructor fields.
     */
    data class Ads(
        var facebookAds: String,
        var admobAds: String,
        var isFullSize: Boolean = false
    ) {

        /**
         * Both stay null until createFullSize runs; the load and show methods use safe calls, so
         * before that they do nothing.
         */
        private var fullScreenAdsWithFacebook: InterstitialAd? = null
        private var fullScreenAdsWithAdmob: com.google.android.gms.ads.InterstitialAd? = null

        /**
         * Runs on a click and on a close or dismiss from either network's interstitial, so a click
         * followed by a close runs it twice.
         */
        var callback: (() -> Unit)? = null

        /**
         * Replaces any earlier interstitials, dropping the listeners fullScreenAdsLoad attached to
         * them, so fullScreenAdsLoad must run again after this.
         */
        fun createFullSize(context: Context) {
            createAdmob(context)
            createFacebook(context)
        }

        private fun createAdmob(context: Context) {
            fullScreenAdsWithAdmob =
                com.google.android.gms.ads.InterstitialAd(context).apply { adUnitId = admobAds }
        }

        private fun createFacebook(context: Context) {
            fullScreenAdsWithFacebook = InterstitialAd(
                context,
                facebookAds
            )
        }

        fun destroy() {
            fullScreenAdsWithFacebook?.destroy()
        }

        /**
         * Facebook is tried first. A Facebook error loads AdMob, and an AdMob failure reloads
         * Facebook unless Facebook has failed already, so two failures end the loading. A view is
         * added to parentLayout only after it loads. The views are kept only by this call and the
         * layout, so this shared object holds no activity.
         */
        fun bannerAdsLoad(context: Context, parentLayout: ViewGroup) {
            // Local to this call, so each call starts its own failover chain. For example, a
            // Facebook error sets it to true and requests AdMob; an AdMob failure then sees true
            // and stops.
            var facebookFailed = false
            val bannerAdsWithFacebook = AdView(
                context,
                facebookAds,
                AdSize.BANNER_HEIGHT_50
            )

            val bannerAdsWithAdmob = com.google.android.gms.ads.AdView(context).apply {
                setAdSize(com.google.android.gms.ads.AdSize.BANNER)
                adUnitId = admobAds
                adListener = object : AdListener() {
                    override fun onAdFailedToLoad(errorCode: Int) {
                        super.onAdFailedToLoad(errorCode)
                        if (!facebookFailed) bannerAdsWithFacebook?.apply { loadAd() }
                    }

                    override fun onAdLoaded() {
                        // this@apply is the AdMob AdView, not the listener object.
                        parentLayout?.addView(this@apply)
                        super.onAdLoaded()
                    }
                }
            }

            bannerAdsWithFacebook?.apply {
                setAdListener(object : com.facebook.ads.AdListener {
                    override fun onError(p0: Ad?, p1: AdError?) {
                        facebookFailed = true
                        bannerAdsWithAdmob?.loadAd(AdRequest.Builder().build())
                    }

                    override fun onAdLoaded(p0: Ad?) {
                        parentLayout?.addView(bannerAdsWithFacebook)
                    }

                    override fun onAdClicked(p0: Ad?) {}
                    override fun onLoggingImpression(p0: Ad?) {}
                })
            }
            // Loading starts only after the listener is set, so no load result can arrive
            // unhandled.
            bannerAdsWithFacebook?.apply { loadAd() }
        }

        /**
         * Facebook wins when both networks have an ad ready. When neither is ready, nothing is
         * shown and no load is requested.
         */
        fun fullScreenAdsShow() {
            if (fullScreenAdsWithFacebook != null && fullScreenAdsWithFacebook?.isAdLoaded == true) {
                fullScreenAdsWithFacebook?.show()
            } else if (fullScreenAdsWithAdmob != null && fullScreenAdsWithAdmob?.isLoaded == true) {
                fullScreenAdsWithAdmob?.apply { show() }
            }
        }

        /**
         * With isDirectShow true, whichever network loads first shows at once; the reload after
         * a close waits for fullScreenAdsShow. AdMob is requested only after a Facebook error, and
         * an AdMob failure reloads Facebook only while Facebook has not failed.
         */
        fun fullScreenAdsLoad(isDirectShow: Boolean = false) {
            // Both networks' listeners share this flag and clear it before showing. Only the first
            // ad to load is shown at once, and an ad reloaded after a close waits in memory.
            var showOnLoad = isDirectShow
            var facebookFailed = false

            // Each call sets new listeners, replacing those of any earlier call along with their
            // flags.
            fullScreenAdsWithAdmob?.apply {
                adListener = object : AdListener() {
                    override fun onAdLoaded() {
                        if (showOnLoad) {
                            showOnLoad = false
                            fullScreenAdsWithAdmob?.apply { show() }
                        }
                    }

                    override fun onAdClosed() {
                        super.onAdClosed()
                        // The reload after an AdMob close goes to Facebook, which stays the first
                        // choice.
                        fullScreenAdsWithFacebook?.apply {
                            loadAd()
                        }
                        callback?.invoke()
                    }

                    override fun onAdClicked() {
                        super.onAdClicked()
                        callback?.invoke()
                    }

                    override fun onAdFailedToLoad(errorCode: Int) {
                        super.onAdFailedToLoad(errorCode)
                        // This reload happens only while Facebook has not reported an error in
                        // this call.
                        if (!facebookFailed) fullScreenAdsWithFacebook?.apply {
                            loadAd()
                        }
                    }
                }
            }
            fullScreenAdsWithFacebook?.apply {
                setAdListener(object : InterstitialAdListener {
                    override fun onAdClicked(p0: Ad?) {
                        callback?.invoke()
                    }

                    override fun onError(p0: Ad?, p1: AdError?) {
                        facebookFailed = true
                        fullScreenAdsWithAdmob?.apply {
                            // AdMob is only requested here, after a Facebook error.
                            loadAd(AdRequest.Builder().build())
                        }
                    }

                    override fun onAdLoaded(p0: Ad?) {
                        if (showOnLoad) {
                            showOnLoad = false
                            fullScreenAdsWithFacebook?.apply { show() }
                        }
                    }

                    override fun onInterstitialDismissed(p0: Ad?) {
                        fullScreenAdsWithFacebook?.apply {
                            loadAd()
                        }
                        callback?.invoke()
                    }

                    override fun onInterstitialDisplayed(p0: Ad?) {}

                    override fun onLoggingImpression(p0: Ad?) {}
                })
            }

            // The chain starts with Facebook; AdMob never loads unless Facebook reports an error
            // first.
            fullScreenAdsWithFacebook?.apply { loadAd() }
        }
    }
}
