/*
 * Uploads aggregated metric rows from the database to a remote metrics service each time an event
 * is dispatched. Each dispatch cancels the previous upload job and launches a new one on a
 * default-dispatcher scope whose exception handler logs failures. An upload reads rows from
 * buckets that closed before the current one and converts them through the category and action
 * lookups. It then sends them in chunks through a lazily built HMAC-authenticated client and
 * deletes the sent rows by id. lastSendTime limits sending to once per upload interval.
 */
package app.metrics.sync

import app.analytics.model.AggregatedConfig
import app.analytics.model.AggregatedMetric
import app.analytics2.EventListener
import app.analytics2.MetricAction
import app.analytics2.MetricCategory
import app.analytics2.TrackerConfig
import app.attributes.AttributeDef
import app.db2.Database
import app.log.Logger2 as Logger
import app.log.getLogger
import app.network.createHttpClient
import app.timing.ClientConfig
import app.timing.EndpointConfig
import app.timing.RequestSettings
import app.timing.RestClientConfig
import app.weather.ProductDeviceService
import auth.HmacAuth
import com.google.android.gms.internal.measurement.KmpLog
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import restful.client.RestfulClient

/**
 * A row whose category or action lookup returns null is skipped, and because it is never deleted
 * it is read again on every upload.
 */
class AggregatedMetricsSender(
    private val config: ClientConfig,
    private val aggregatedConfig: AggregatedConfig,
    private val database: Database,
    private val getCategory: (String) -> MetricCategory?,
    private val getAction: (String) -> MetricAction?,
    private val clientId: String,
) : EventListener {

    private val logger: Logger
        get() = KmpLog.logger
    /**
     * Built on the first upload that gets past the throttle, then reused by every later upload.
     */
    private var cachedClient: ProductDeviceService? = null
    private val mutex = Mutex()
    private val scope = CoroutineScope(
        Dispatchers.Default + CoroutineExceptionHandler { _, e ->
            logger.logException(e, 3) { "Failed to send aggregated metrics: ${e.message}" }
        }
    )
    /**
     * Only the latest launched upload is kept, so the next dispatch can cancel it.
     */
    private var sendJob: Job? = null
    /**
     * Epoch milliseconds of the last completed send; starting at 0 lets the first upload pass the
     * interval check.
     */
    private var lastSendTime = 0L

    /**
     * Configuration events do not trigger uploads.
     */
    override fun handle(event: TrackerConfig) {}

    /**
     * Every dispatched event, whatever its name or params, starts an upload attempt.
     */
    override fun dispatch(name: String, params: LinkedHashMap<String, Any>) {
        scheduleSend()
    }

    private fun getClient(): ProductDeviceService? {
        cachedClient?.let { return it }
        // Missing keys make the `!!` throw inside the upload coroutine, where the scope's handler
        // logs the exception.
        val auth = HmacAuth(config.apiKey!!, config.secretKey!!, clientId)
        val endpoint = EndpointConfig(config.endpoint)
        val timeout = 120.seconds
        val clientConfig = RestClientConfig(
            "",
            auth,
            {},
            { timeout },
            emptyMap(),
            endpoint,
            RequestSettings(),
            {},
            1024,
        )
        val client = ProductDeviceService(RestfulClient(createHttpClient(clientConfig)), 1)
        cachedClient = client
        client.metricsApi.appId = KmpLog.appId
        client.metricsApi.clientId = clientId
        client.metricsApi.logger = getLogger(KmpLog.appId + "Restful")
        return cachedClient
    }

    private fun scheduleSend() {
        logger.debug { "Send other data task." }
        logger.debug { "Aggregated metrics enabled." }
        // Cancelling the earlier job lets a burst of dispatches collapse into one upload.
        sendJob?.cancel()
        sendJob = scope.launch {
            uploadAggregatedMetrics()
        }
    }

    private suspend fun uploadAggregatedMetrics() {
        val queries = database.aggregatedMetricsQueries
        val now = System.currentTimeMillis()
        // Start of the current aggregation bucket; only older buckets are sent.
        val bucketStart = now - now % aggregatedConfig.bucketDurationMs
        // With a bucket of 60000 ms and now at 125000, bucketStart is 120000, so only rows from
        // buckets before 120000 are fetched.
        val pending = queries.selectBefore(bucketStart).executeAsList()
        // mapNotNull drops rows that fail conversion, and only converted metrics are deleted
        // later.
        val metrics = pending.mapNotNull { item ->
            try {
                logger.log({ "item.category: ${item.category}" }, 1)
                val category = getCategory(item.category)
                val action = getAction(item.action)
                if (category != null && action != null) {
                    var params: List<AttributeDef> = emptyList()
                    val rawParams = item.params
                    if (rawParams != null && rawParams.isNotEmpty()) {
                        try {
                            // Malformed params JSON is logged, and the metric is still sent with
                            // empty params.
                            params = Json.decodeFromString<List<AttributeDef>>(rawParams)
                        } catch (e: Exception) {
                            logger.logException(e, 3) { "Failed to parse params: ${e.message}" }
                        }
                    }
                    // Stored counts are Longs narrowed with toInt, and isActive is true only when
                    // the stored value is 1.
                    AggregatedMetric(
                        metricId = item.id,
                        category = category,
                        action = action,
                        bucketStart = item.bucketStart,
                        bucketDurationMs = item.bucketDurationSec,
                        count = item.count.toInt(),
                        totalDurationMs = item.totalDurationMs,
                        t1Count = item.t1Count.toInt(),
                        t1Duration = item.t1Duration,
                        t2Count = item.t2Count.toInt(),
                        t2Duration = item.t2Duration,
                        t3Count = item.t3Count.toInt(),
                        t3Duration = item.t3Duration,
                        startTimestamp = item.startTimestamp,
                        endTimestamp = item.endTimestamp,
                        isActive = item.isActive == 1L,
                        params = params,
                    )
                } else {
                    logger.log({ "Missing category or action: ${item.category}, ${item.action}" }, 3)
                    null
                }
            } catch (e: Exception) {
                logger.logException(e, 3) { "Failed to read metric: ${e.message}" }
                null
            }
        }
        logger.debug { "now: $now, bucketStart: $bucketStart, metrics count: ${metrics.size}" }

        // With nothing to send, lastSendTime stays unchanged.
        if (metrics.isEmpty()) return
        // With a 300000 ms interval and lastSendTime 1000000, an upload at 1200000 returns here,
        // and its rows wait for a later dispatch.
        if (now - lastSendTime <= aggregatedConfig.uploadIntervalMs) return

        val client = getClient() ?: return
        // A configured size of 100 becomes 50 and 5 becomes 10; 120 metrics at size 50 go out as
        // chunks of 50, 50 and 20.
        val batchSize = aggregatedConfig.uploadBatchSize.coerceIn(10, 50)
        logger.debug { "Sending aggregated metrics: metrics.size: ${metrics.size}" }
        // If a send throws, the job ends before the deletes run, so the selected rows remain in
        // the database.
        metrics.chunked(batchSize).forEach { chunk ->
            val result = client.metricsApi.send(chunk)
            logger.debug { "Aggregated metrics sent: $result" }
        }
        lastSendTime = now
        // Rows are deleted only after every chunk is sent, and the mutex keeps deletions from
        // overlapping upload jobs from interleaving.
        mutex.withLock {
            metrics.forEach { m ->
                queries.deleteById(m.metricId)
            }
        }
    }
}
