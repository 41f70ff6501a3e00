package app.metrics

import android.app.Application
import app.analytics.model.AggregatedConfig
import app.analytics2.MetricAction
import app.analytics2.MetricCategory
import app.analytics2.Trackers
import app.config2.AppConfigurator
import app.db2.Database
import app.log.createLogger
import app.log.info
import app.metrics.sync.AggregatedMetricsSchema
import app.metrics.sync.AggregatedMetricsSender
import app.metrics.sync.aggregatedMetricsQueries
import app.prefs2.AppPrefs
import app.timing.ClientConfig
import common.models.AnalyticsEventBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The app's analytics (named by its log texts): the trackers of Trackers.registry (Firebase, and the aggregated
 * metrics' sender once the API data names the device service), and the metrics database, in which each event is
 * counted by category, action and time bucket, by the tier of its duration.
 */
object AggregationTracker {
    private val logger = createLogger("AggregationTracker")

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private var database: Database? = null

    private var sender: AggregatedMetricsSender? = null

    private var uploads: Job? = null

    /** The buckets, tiers and uploads of the metrics, as the API data gives them. */
    val config get() = AppConfigurator.settingsFetcher.apiData?.aggregated ?: AggregatedConfig()

    fun initialize(application: Application) {
        if (database != null) return
        database = Database(AggregatedMetricsSchema, application, "metrics.db")
        Trackers.register("firebase", AppPrefs.store?.uniqueDeviceId, "", "")
        logger.info { "AggregationTracker initialized" }
    }

    /**
     * Once the API data has come, each bucket's time hands the closed buckets to the sender, which uploads them at most
     * once per upload interval.
     */
    fun startPeriodicUpload() {
        if (uploads != null) return
        logger.info { "AggregationTracker startPeriodicUpload" }
        uploads = scope.launch {
            AppConfigurator.settingsFetcher.statusState.first { it != null }
            while (true) {
                delay(config.bucketDurationMs)
                sender()?.dispatch("periodic_upload", LinkedHashMap())
            }
        }
    }

    /** The sender, made once the API data names the device service with its keys. */
    @Synchronized
    private fun sender(): AggregatedMetricsSender? {
        sender?.let { return it }
        val service = AppConfigurator.settingsFetcher.getServiceConfig("device") ?: return null
        val deviceId = AppPrefs.store?.uniqueDeviceId ?: return null
        return AggregatedMetricsSender(ClientConfig(service.accessKey, service.secretKey, service.endpoint), config, database!!,
            MetricCategory::of, ::MetricAction, deviceId).also {
            sender = it
            Trackers.registry.listeners["aggregated"] = it
        }
    }

    /**
     * An analytics [event] of [action] (the page or the button; [durationMs], a page's time): counted in the metrics,
     * then handed to the trackers.
     */
    fun event(event: AnalyticsEventBase, action: String, durationMs: Long = 0L) {
        val now = System.currentTimeMillis()
        scope.launch {
            val config = config
            val tier = config.tiersMs.indexOfFirst { durationMs <= it }.let { if (it < 0) 3 else it + 1 }
            database?.aggregatedMetricsQueries?.record(event.name, action, now - now % config.bucketDurationMs,
                config.bucketDurationMs, durationMs, tier, now)
            sender()
            Trackers.registry.dispatch(event.name, linkedMapOf<String, Any>("action" to action))
        }
    }
}
