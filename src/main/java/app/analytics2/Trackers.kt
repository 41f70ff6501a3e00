/*
 * Builds one tracker per registration and stores it by name in a shared composite registry.
 * "firebase" gets a FirebaseTracker wired to the application context, and any other name gets a
 * no-op listener.
 */
package app.analytics2

import app.log.createSdkLogger
import gm.DpadCodeFileDefinitionsCompanion

internal object Trackers {
    internal val registry: CompositeEventListener = CompositeEventListener()

    internal fun register(name: String, deviceId: String?, url: String, token: String) {
        val config = TrackerConfig(name, deviceId, url, token)
        val newTracker: EventListener
        if(name == "firebase" ) {
            val firebaseTracker = FirebaseTracker()
            newTracker = firebaseTracker
            createSdkLogger("firebase")
            firebaseTracker.context = DpadCodeFileDefinitionsCompanion.context?.applicationContext
        } else {
            //Default to MtmTracker
            newTracker = NoOpEventListener()
            createSdkLogger("MtmTracker")
        }
        // handle receives the config before the tracker is stored in the registry.
        newTracker.handle(config)
        registry.listeners[name] = newTracker
    }
}
