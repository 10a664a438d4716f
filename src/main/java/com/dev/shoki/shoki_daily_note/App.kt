/*
 * Application subclass that sets up process-wide services once per launch: multidex before
 * onCreate, then a static instance, ad SDKs, database, settings, text tools, Stetho, Koin with the
 * view model module, and on Android 8.0+ a notification channel.
 */
package com.dev.shoki.shoki_daily_note

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.multidex.MultiDex
import com.dev.shoki.shoki_daily_note.storage.DBManager
import com.dev.shoki.shoki_daily_note.ui.vo.AppSettingOption
import com.dev.shoki.shoki_text_tools.core.AwesomeText
import com.facebook.ads.AdSettings
import com.facebook.ads.AudienceNetworkAds
import com.facebook.stetho.Stetho
import com.google.android.gms.ads.MobileAds
import org.koin.core.context.startKoin

class App : Application() {
    companion object {
        /**
         * Assigned at the start of onCreate; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: App
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Runs in attachBaseContext, before onCreate, so classes in secondary dex files can be
        // loaded when onCreate initializes libraries.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        instance = this

        MobileAds.initialize(this@App, "ca-app-pub-0000000000000000~0000000000")

        DBManager.init()
        AppSettingOption.set(this)
        AwesomeText.start(this)
        //audience network ad
        AudienceNetworkAds.initialize(this)
        AdSettings.setMultiprocessSupportMode(AdSettings.MultiprocessSupportMode.MULTIPROCESS_SUPPORT_MODE_OFF)

        //for data wathcer
        Stetho.initializeWithDefaults(this)

        //using KOIN
        startKoin { modules(AppModules.viewModelModules) }

        //if oreo over version of android
        createNotificationChannels()
    }

    private fun createNotificationChannels() {
        //only oreo over, can set notification
        if (Build.VERSION.SDK_INT >= 26) {
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Posting notifications on API 26+ needs this channel id; creating a channel whose id
            // already exists does not duplicate it, so this can run every launch.
            val channelNoteDairy = NotificationChannel("dairy_channel_id"
                    , "\uc54c\ub9bc", NotificationManager.IMPORTANCE_DEFAULT)

            //create notification channl for diary
            notificationManager.createNotificationChannel(channelNoteDairy)
        }
    }
}
