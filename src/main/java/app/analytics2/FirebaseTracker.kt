/*
 * Forwards events to Firebase Analytics: handle ignores its config, and each dispatch fetches the
 * analytics instance, enables collection and copies every parameter onto the user as a string
 * property.
 */
package app.analytics2

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics

internal class FirebaseTracker : EventListener {
    /**
     * Must be set before dispatch, which dereferences it with !! and throws while it is null.
     */
    var context: Context? = null
    private var analytics: FirebaseAnalytics? = null

    override fun handle(config: TrackerConfig) {
        // no-op
    }

    override fun dispatch(
        eventName: String,
        dataMap: EventParameters
    ) {
        analytics = FirebaseAnalytics.getInstance(context!!)
        analytics!!.setAnalyticsCollectionEnabled(true)
        if(eventName.isNotEmpty()) {
            analytics!!.setUserId(eventName)
        }
        dataMap.forEach { key, value ->
            analytics!!.setUserProperty(key, value.toString())
        }
    }
}
