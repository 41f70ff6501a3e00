package app.metrics

import backend.Backend
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.Device

@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
    @Test
    fun pageViewsAndClicksReachFirebaseAndTheMetricsTheBackend() {
        val backend = Backend().start()
        val device = Device.launch(backend.settings)
        device.settle()
        device.click("Settings")
        device.click("Home")
        device.await { FirebaseAnalytics.calls.contains("action" to "settings") }
        assertTrue(FirebaseAnalytics.calls.toString(), FirebaseAnalytics.calls.containsAll(listOf("userId" to "page_view", "action" to "home")))
        // The stand-in's buckets are 10 s: once the home page's bucket has closed, the periodic upload sends it, signed.
        device.wait(10.0)
        device.await { backend.metricBatches.isNotEmpty() }
        val sent = backend.metricBatches.flatMap { it.second }.toString()
        assertTrue(sent, "\"category\":\"page_view\",\"action\":\"home\"" in sent)
        backend.stop()
    }
}
