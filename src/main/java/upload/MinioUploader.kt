@file:OptIn(kotlin.time.ExperimentalTime::class)

package upload

import app.provider.CoroutineHelpers
import app.media2.MinIOConfig
import com.google.android.gms.internal.measurement.e4
import crypto.Hmac
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.head
import io.ktor.client.request.headers
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.isSuccess
import java.io.File
import java.security.MessageDigest
import kotlin.time.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.number
import kotlinx.datetime.toLocalDateTime
import logging.AppLogger
import outcome.Outcomes
import result.ClientError
import result.Failure
import result.OperationResult
import result.RequestFailed
import result.Success
import result.UnexpectedError

/**
 * Puts files into the MinIO (S3) bucket of [config], signed with AWS Signature V4, creating their parent folders
 * first: the app log's upload.
 */
object MinioUploader {
    val client = HttpClient(OkHttp)
    var config: Any? = null

    /**
     * Uploads the app's file at [localPath] (under its files folder) to [remotePath] as [contentType]; [onSuccess]
     * or [onError] (with the reason) runs after.
     */
    suspend fun upload(localPath: String, remotePath: String, contentType: String, onSuccess: () -> Unit, onError: (String) -> Unit) {
        val file = File(CoroutineHelpers.defaultPath(localPath))
        if (!file.exists()) return onError("no file $localPath")
        when (val result = uploadObject(file.readBytes(), remotePath, contentType, emptyMap())) {
            is Success -> onSuccess()
            is Failure -> onError(result.message)
        }
    }

    // Upload a file to MinIO, creating its parent folders first
    suspend fun uploadObject(
        content: ByteArray,
        objectKey: String,
        contentType: String,
        metadata: Map<String, String>
    ): OperationResult<String> {
        try {
            // Every parent folder must exist before the object is written; any failure there ends
            // the upload without sending the PUT.
            when (val folders = ensureFoldersExist(objectKey)) {
                is Success -> {}
                is Failure -> {
                    AppLogger.instance().warn { "Could not prepare folders for upload: ${folders.message}" }
                    return Failure(folders.error, folders.message, folders.cause, null)
                }
            }
            val url = buildObjectUrl(objectKey)
            // The payload hash signed here is the hash of the exact bytes sent as the body;
            // changing content after this line breaks the signature.
            val signedHeaders = buildSignedHeaders("PUT", objectKey, contentType, sha256Hex(content), content.size, metadata)
            // Only the headers returned by buildSignedHeaders are added, so every signed header is
            // also sent.
            val response = client.put(url) {
                headers {
                    signedHeaders.forEach { (name, value) -> append(name, value) }
                }
                setBody(content)
            }
            if (response.status.isSuccess()) {
                val publicUrl = buildPublicUrl(objectKey)
                AppLogger.instance().info { "Uploaded object to $publicUrl" }
                return Outcomes.success(publicUrl)
            }
            val message = "Upload failed with status " + response.status.value
            AppLogger.instance().warn { message }
            return e4.y(RequestFailed, message, null)
        } catch (e: ClientRequestException) {
            val message = "Upload failed: ${e.message}"
            AppLogger.instance().error(e, 3) { message }
            return e4.y(ClientError, message, e)
        } catch (e: Exception) {
            val message = "Upload error: ${e.message}"
            AppLogger.instance().error(e, 3) { message }
            return e4.y(UnexpectedError, message, e)
        }
    }

    // Generate AWS Signature V4 headers
    fun buildSignedHeaders(
        method: String,
        objectKey: String,
        contentType: String?,
        contentSha256: String,
        contentLength: Int,
        extraHeaders: Map<String, String>
    ): Map<String, String> {
        // One instant feeds both dateStamp (yyyyMMdd) and amzDate (yyyyMMddTHHmmssZ, UTC), so the
        // credential scope date always matches the request time.
        val now = Clock.System.now().toLocalDateTime(TimeZone.UTC)
        val dateStamp = now.year.toString().padStart(4, '0') +
                now.month.number.toString().padStart(2, '0') +
                now.dayOfMonth.toString().padStart(2, '0')
        val amzDate = dateStamp + "T" + now.hour.toString().padStart(2, '0') +
                now.minute.toString().padStart(2, '0') + now.second.toString().padStart(2, '0') +
                "Z"
        val settings = config as MinIOConfig
        val region = settings.region
        // Only host and port are signed; the scheme and any path after the first slash are
        // dropped.
        var host = settings.endpoint.replace("https://", "").replace("http://", "")
        val slash = host.indexOf('/')
        if (slash >= 0) {
            host = host.substring(0, slash)
        }

        val canonicalHeadersBuilder = StringBuilder()
        // Canonical header lines and the SignedHeaders list must name the same headers in the same
        // order; the fixed names are already in ascending order.
        if (contentType != null) {
            canonicalHeadersBuilder.append("content-type:$contentType\n")
        }
        canonicalHeadersBuilder.append("host:$host\n")
        canonicalHeadersBuilder.append("x-amz-content-sha256:$contentSha256\n")
        canonicalHeadersBuilder.append("x-amz-date:$amzDate\n")
        // Metadata names are lowercased and prefixed with x-amz-meta- the same way in all three
        // places they appear, and follow the map's iteration order.
        for ((key, value) in extraHeaders) {
            val lowerKey = key.lowercase()
            canonicalHeadersBuilder.append("x-amz-meta-$lowerKey:$value\n")
        }
        val canonicalHeaders = canonicalHeadersBuilder.toString()

        val signedHeadersBuilder = StringBuilder()
        if (contentType != null) {
            signedHeadersBuilder.append("content-type;")
        }
        signedHeadersBuilder.append("host;x-amz-content-sha256;x-amz-date")
        if (extraHeaders.isNotEmpty()) {
            for (key in extraHeaders.keys) {
                val lowerKey = key.lowercase()
                signedHeadersBuilder.append(";x-amz-meta-$lowerKey")
            }
        }
        val signedHeaders = signedHeadersBuilder.toString()

        // Build canonical request
        val canonicalUri = "/" + settings.bucket + "/" + encodeKey(objectKey)
        // The empty line after the URI is the empty query string; the headers end with their own
        // newline, so one more gives the blank line before SignedHeaders.
        val canonicalRequest = method + "\n" + canonicalUri + "\n" + "\n" + canonicalHeaders + "\n" +
                signedHeaders + "\n" + contentSha256

        // Build string to sign
        val credentialScope = "$dateStamp/$region/s3/aws4_request"
        // The signing key is derived in the nested calls below from the secret, date, region, the
        // service name s3 and the terminator, each result keying the next; the credential scope
        // must name the same date and region.
        val stringToSign = "AWS4-HMAC-SHA256\n" + amzDate + "\n" + credentialScope + "\n" +
                sha256Hex(canonicalRequest.toByteArray())

        // Calculate signature
        val signature = Hmac.sha256(
            stringToSign,
            Hmac.sha256(
                "aws4_request",
                Hmac.sha256("s3", Hmac.sha256(region, Hmac.sha256(dateStamp, ("AWS4" + settings.secretKey).encodeToByteArray())))
            )
        ).joinToString("") { "%02x".format(it) }

        // Build authorization header
        val authorization = "AWS4-HMAC-SHA256 Credential=" + settings.accessKey + "/" + credentialScope +
                ", SignedHeaders=" + signedHeaders + ", Signature=" + signature

        // Content-Length is sent but is not part of SignedHeaders.
        return buildMap {
            put("Host", host)
            put("x-amz-content-sha256", contentSha256)
            put("x-amz-date", amzDate)
            put("Authorization", authorization)
            if (contentType != null) {
                put("Content-Type", contentType)
            }
            put("Content-Length", contentLength.toString())
            for ((key, value) in extraHeaders) {
                val lowerKey = key.lowercase()
                put("x-amz-meta-$lowerKey", value)
            }
        }
    }

    /**
     * Keys are encoded byte by byte from UTF-8: letters, digits and "-_.~/" stay, other bytes
     * become %XX in upper-case hex, so "a b/é.png" becomes "a%20b/%C3%A9.png". The object URLs and
     * the canonical URI of buildSignedHeaders share it, so that the signature verifies.
     */
    private fun encodeKey(objectKey: String) = objectKey.encodeToByteArray().joinToString("") { byte ->
        val code = byte.toInt() and 0xff
        val char = code.toChar()
        if (char in 'A'..'Z' || char in 'a'..'z' || char in '0'..'9' || char in "-_.~/") {
            char.toString()
        } else {
            "%%%02X".format(code)
        }
    }

    fun buildObjectUrl(objectKey: String): String {
        val settings = config as MinIOConfig
        return settings.endpoint + "/" + settings.bucket + "/" + encodeKey(objectKey)
    }

    // Public URL of an object: its object URL
    fun buildPublicUrl(objectKey: String) = buildObjectUrl(objectKey)

    // Ensure folders exist (create each missing parent folder of the path)
    suspend fun ensureFoldersExist(path: String): OperationResult<Unit> {
        // Worked example: "a/b/c.txt" gives folders "a/" and "a/b/"; empty segments are dropped,
        // so "/a//b/c.txt" gives the same; a key with no slash needs no folders.
        val segments = path.split('/').filter { it.isNotEmpty() }
        val folders: List<String> = if (segments.size <= 1) {
            emptyList()
        } else {
            val parents = segments.dropLast(1)
            parents.mapIndexed { index, _ -> parents.subList(0, index + 1).joinToString("/") + "/" }
        }
        if (folders.isEmpty()) {
            return Outcomes.success(Unit)
        }
        // Parents are checked from the top down and the first creation failure is returned; later
        // folders are not tried.
        for (folder in folders) {
            if (!headExists(folder)) {
                when (val result = createFolder(folder)) {
                    is Success -> AppLogger.instance().debug { "Created folder: $folder" }
                    is Failure -> return result
                }
            }
        }
        return Outcomes.success(Unit)
    }

    // Check if object exists
    suspend fun headExists(objectKey: String): Boolean {
        return try {
            val url = buildObjectUrl(objectKey)
            val signedHeaders = buildSignedHeaders(
                "HEAD",
                objectKey,
                null,
                "e3b0c44298fc1c149afbf4c8996fb92427ae41e4649b934ca495991b7852b855",
                0,
                emptyMap()
            )
            val response = client.head(url) {
                headers {
                    signedHeaders.forEach { (name, value) -> append(name, value) }
                }
            }
            response.status.isSuccess()
        } catch (e: ClientRequestException) {
            // A 404 means the object is absent; any other client error is rethrown to the caller,
            // while every other exception is logged and reported as absent.
            if (e.response.status.value != 404) {
                throw e
            }
            false
        } catch (e: Exception) {
            AppLogger.instance().debug { "An error occurred checking existence of $objectKey: ${e.message}" }
            false
        }
    }

    // Create folder (as an empty object)
    suspend fun createFolder(folderKey: String): OperationResult<Unit> {
        try {
            val url = buildObjectUrl(folderKey)
            val signedHeaders = buildSignedHeaders(
                "PUT",
                folderKey,
                "application/octet-stream",
                "e3b0c44298fc1c149afbf4c8996fb92427ae41e4649b934ca495991b7852b855",
                0,
                emptyMap()
            )
            val response = client.put(url) {
                headers {
                    signedHeaders.forEach { (name, value) -> append(name, value) }
                }
                // A folder is an empty object whose key ends in '/', as ensureFoldersExist
                // produces.
                setBody(ByteArray(0))
            }
            return if (response.status.isSuccess()) {
                Outcomes.success(Unit)
            } else {
                e4.y(RequestFailed, "Failed to create folder: " + response.status.value, null)
            }
        } catch (e: Exception) {
            AppLogger.instance().error(e, 3) { "An error occurred while creating folder: $folderKey" }
            return e4.y(UnexpectedError, "Failed to create folder: " + e.message, e)
        }
    }

        @JvmStatic
        fun sha256Hex(data: ByteArray): String {
            // Lower-case hex of the 32-byte digest, 64 characters, as SigV4 expects.
            val digest = MessageDigest.getInstance("SHA-256").digest(data)
            return digest.joinToString("") { "%02x".format(it) }
        }
}
