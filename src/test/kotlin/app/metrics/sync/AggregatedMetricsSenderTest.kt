package app.metrics.sync

import app.analytics.model.AggregatedConfig
import app.analytics2.MetricAction
import app.analytics2.MetricCategory
import app.config2.AppConfigurator
import app.db2.Database
import app.prefs2.AppPrefs
import app.timing.ClientConfig
import backend.Backend
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.Device

@RunWith(RobolectricTestRunner::class)
class AggregatedMetricsSenderTest {
    @Test
    fun closedBucketsGoInBatchesOfAtMost50AtMostOncePerIntervalAndAWrongSecretSendsNothing() {
        val backend = Backend().start()
        val device = Device.launch(backend.settings)
        val database = Database(AggregatedMetricsSchema, AppConfigurator.application!!, "test-metrics.db")
        val queries = database.aggregatedMetricsQueries
        val past = System.currentTimeMillis() - 3_600_000
        repeat(120) { queries.record("button_click", "test_$it", past, 60_000, 500, 1, past) }
        val service = AppConfigurator.settingsFetcher.getServiceConfig("device")!!
        val config = AggregatedConfig(bucketDurationMs = 60_000, uploadIntervalMs = 3_600_000, uploadBatchSize = 200)
        fun sender(secret: String?) = AggregatedMetricsSender(ClientConfig(service.accessKey, secret, service.endpoint), config, database,
            MetricCategory::of, ::MetricAction, AppPrefs.store!!.uniqueDeviceId!!)
        fun testBatches() = backend.metricBatches.map { it.second }.filter { batch -> batch.toString().contains("test_") }

        val sender = sender(service.secretKey)
        sender.dispatch("button_click", LinkedHashMap())
        device.await { queries.selectBefore(past + 1).executeAsList().isEmpty() }
        assertEquals(listOf(50, 50, 20), testBatches().map { it.size })

        // Within the upload interval nothing more goes out; the new row stays for a later upload.
        queries.record("button_click", "test_late", past, 60_000, 20_000, 2, past)
        sender.dispatch("button_click", LinkedHashMap())
        device.wait(1.0)
        assertEquals(3, testBatches().size)
        assertEquals(1, queries.selectBefore(past + 1).executeAsList().size)

        // A sender whose secret is wrong is refused: nothing is taken, and its row stays.
        sender("not-the-secret").dispatch("button_click", LinkedHashMap())
        device.wait(1.0)
        assertEquals(3, testBatches().size)
        assertEquals(listOf("test_late"), queries.selectBefore(past + 1).executeAsList().map { it.action })
        backend.stop()
    }
}
