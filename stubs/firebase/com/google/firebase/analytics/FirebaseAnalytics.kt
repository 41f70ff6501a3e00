/*
 * Stand-in for Firebase Analytics (firebase-analytics is not served here, and its service is outside): the members
 * that the app's FirebaseTracker calls, recording what it is given in [FirebaseAnalytics.calls] and printing it, as the
 * Analytics dashboard would show it. It compiles with the app (pom.xml copies this folder into its sources).
 */
package com.google.firebase.analytics

import android.content.Context

class FirebaseAnalytics private constructor() {
    private var enabled = false

    fun setAnalyticsCollectionEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun setUserId(id: String?) = record("userId", id)

    fun setUserProperty(name: String, value: String?) = record(name, value)

    private fun record(name: String, value: String?) {
        if (!enabled) return
        synchronized(calls) { calls += name to value }
        println("firebase: $name = $value")
    }

    companion object {
        private val instance = FirebaseAnalytics()

        /** What the app has set, in order: the user id and the user properties (collection enabled only). */
        val calls = mutableListOf<Pair<String, String?>>()

        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun getInstance(context: Context) = instance
    }
}
