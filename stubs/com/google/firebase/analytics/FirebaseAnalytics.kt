// Stand-in for Firebase Analytics: nothing is sent; the instance keeps the user id it is given.
package com.google.firebase.analytics

import android.content.Context

class FirebaseAnalytics private constructor() {

    private var userId: String? = null

    fun setUserId(id: String?) {
        userId = id
    }

    companion object {
        private var instance: FirebaseAnalytics? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): FirebaseAnalytics = instance ?: FirebaseAnalytics().also { instance = it }
    }
}
