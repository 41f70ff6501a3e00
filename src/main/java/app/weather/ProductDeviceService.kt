package app.weather

import app.analytics.metrics.DiagnosticsMessage
import app.analytics.metrics.ProductDevice
import app.analytics.metrics.checkVersion
import app.config3.ServiceConfig
import app.error.AppException
import app.error.UnknownException
import app.errors.Cancelled
import app.errors.NetworkError
import app.errors.ServerError
import app.log.debug
import app.log.warn
import app.response2.GenericResponse
import app.version.CheckVersionRequest
import app.version.CheckVersionResponse
import app.version.ModuleVersion
import auth.A1HmacAuth
import com.google.android.gms.internal.measurement.KmpLog
import app.analytics.metrics.AggregatedMetricDto
import app.analytics.metrics.UploadAggregatedRequest
import app.analytics.model.AggregatedMetric
import app.log.Logger2
import app.network.createHttpClient
import app.timing.EndpointConfig
import app.timing.RequestSettings
import app.timing.RestClientConfig
import io.ktor.client.statement.HttpResponse
import kotlin.time.Duration.Companion.seconds
import io.ktor.util.reflect.typeInfo
import java.util.UUID
import restful.client.RestfulClient

/**
 * The client of the backend's product/device service that the API data names "device" (endpoint and keys), built on
 * first use: JSON requests signed with the A1 HMAC of those keys for this device.
 */
class ProductDeviceClient(private val config: ServiceConfig, private val deviceId: String) {

    val httpClient by lazy {
        createHttpClient(
            RestClientConfig("", A1HmacAuth(config.accessKey!!, config.secretKey!!, deviceId), {}, { 120.seconds }, emptyMap(),
                EndpointConfig(config.endpoint), RequestSettings(), {}, 1024),
        )
    }

    private val service by lazy { ProductDeviceService(RestfulClient(httpClient), ProductDevice(KmpLog.appId, deviceId)) }

    fun getClient(): ProductDeviceService = service
}

/**
 * The backend's product/device service for one product and device.
 */
class ProductDeviceService(private val restful: RestfulClient, private val ids: ProductDevice) {

    /** A client for the aggregated metrics alone, whose product and device [metricsApi] takes ([mask]: ids unset). */
    @Suppress("UNUSED_PARAMETER")
    constructor(restful: RestfulClient, mask: Int) : this(restful, ProductDevice("", ""))

    val metricsApi = MetricsApi()

    /** The aggregated metrics' upload (aggregated/{product}/{device}) for [appId] and [clientId]. */
    inner class MetricsApi {
        var appId = ""
        var clientId = ""
        var logger: Logger2? = null

        /** Sends [metrics], as the backend takes them; gives back its answer's status. */
        suspend fun send(metrics: List<AggregatedMetric>): String {
            val items = metrics.mapTo(ArrayList()) {
                AggregatedMetricDto(it.category.name, it.action.name, it.bucketStart, it.bucketDurationMs, it.count, it.totalDurationMs,
                    it.t1Count, it.t1Duration, it.t2Count, it.t2Duration, it.t3Count, it.t3Duration, it.startTimestamp, it.endTimestamp,
                    it.params.associate { param -> param.key to param.value.toString() })
            }
            val response: HttpResponse = restful.execute(typeInfo<HttpResponse>()) {
                with(UploadAggregatedRequest(ProductDevice(appId, clientId), items)) { upload() }
            }
            logger?.debug { "aggregated metrics: ${items.size} sent, ${response.status}" }
            return response.status.toString()
        }
    }

    val checkForNewVersionUseCaseV1 = CheckForNewVersion()

    inner class CheckForNewVersion {
        /**
         * Sends the [modules]' versions (upgrade/check/{product}/{device}): the versions to update to, when the
         * backend has any; else [Cancelled.CANCELLED]; or the status of a failed check.
         */
        suspend fun execute(modules: List<*>): Any {
            val request = CheckVersionRequest(UUID.randomUUID().toString(), emptyMap(), modules.map { it as ModuleVersion })
            val response = try {
                restful.execute<GenericResponse<CheckVersionResponse>>(typeInfo<GenericResponse<CheckVersionResponse>>()) {
                    checkVersion(ids, request)
                }
            } catch (e: AppException) {
                KmpLog.logger.warn { "checkForNewVersion failed: ${e.message}" }
                return if (e is UnknownException) NetworkError.NETWORK_ERROR else ServerError.SERVER_ERROR
            }
            KmpLog.logger.debug(DiagnosticsMessage(response, 0))
            val result = response.data ?: return ServerError.SERVER_ERROR
            KmpLog.logger.debug { "checkForNewVersion processing resultData: $result" }
            return if (result.hasUpdate) result.versions else Cancelled.CANCELLED
        }
    }
}
