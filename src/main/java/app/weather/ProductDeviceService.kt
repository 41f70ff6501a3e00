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
import auth.A1HmacSigner
import com.google.android.gms.internal.measurement.KmpLog
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.serialization.kotlinx.json.json
import io.ktor.util.reflect.typeInfo
import java.util.UUID
import kotlinx.serialization.json.Json
import restful.client.RestfulClient

/**
 * The client of the backend's product/device service that the API data names "device" (endpoint and keys), built on
 * first use: JSON requests signed with the A1 HMAC of those keys for this device.
 */
class ProductDeviceClient(private val config: ServiceConfig, private val deviceId: String) {

    val httpClient by lazy {
        HttpClient(OkHttp) {
            expectSuccess = true
            defaultRequest { url(config.endpoint.trimEnd('/') + "/") }
            install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true }) }
            install(A1HmacSigner) { auth = A1HmacAuth(config.accessKey!!, config.secretKey!!, deviceId) }
        }
    }

    private val service by lazy { ProductDeviceService(RestfulClient(httpClient), ProductDevice(KmpLog.appId, deviceId)) }

    fun getClient(): ProductDeviceService = service
}

/**
 * The backend's product/device service for one product and device.
 */
class ProductDeviceService(private val restful: RestfulClient, private val ids: ProductDevice) {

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
