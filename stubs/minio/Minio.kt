/*
 * Stand-in for the MinIO (S3) bucket that the app's log goes to, on the backend stand-in's server under /minio (the
 * API data's minio endpoint): PUT stores an object (a key that ends in / is a folder) and HEAD answers whether it is
 * there, each only when the request's AWS Signature V4 checks out, computed here from the request as S3 computes it
 * at the endpoint's root, with the secret key of the access key that it names.
 */
package minio

import io.ktor.http.HttpStatusCode
import io.ktor.server.application.ApplicationCall
import io.ktor.server.request.httpMethod
import io.ktor.server.request.receive
import io.ktor.server.response.respond
import io.ktor.server.routing.Route
import io.ktor.server.routing.head
import io.ktor.server.routing.put
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

private fun sha256(bytes: ByteArray) = MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }

private fun hmac(key: ByteArray, text: String) = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(key, "HmacSHA256")) }.doFinal(text.toByteArray())

/** The objects that the bucket holds, by bucket and key. */
val objects = ConcurrentHashMap<String, ByteArray>()

/** Whether [call]'s SigV4 signature over [body] checks out with the secret of its access key in [secrets]. */
fun signed(call: ApplicationCall, path: String, body: ByteArray, secrets: Map<String, String>): Boolean {
    val auth = call.request.headers["Authorization"] ?: return false
    val fields = auth.removePrefix("AWS4-HMAC-SHA256 ").split(", ").associate { it.substringBefore('=') to it.substringAfter('=') }
    val credential = fields["Credential"]?.split('/') ?: return false
    val secret = secrets[credential[0]] ?: return false
    val (date, region, service) = Triple(credential[1], credential[2], credential[3])
    val payloadHash = call.request.headers["x-amz-content-sha256"] ?: return false
    if (payloadHash != sha256(body)) return false
    val names = fields["SignedHeaders"].orEmpty().split(';')
    val headers = names.joinToString("") { "$it:${call.request.headers[it]?.trim()}\n" }
    val canonical = "${call.request.httpMethod.value}\n$path\n\n$headers\n${names.joinToString(";")}\n$payloadHash"
    val scope = "$date/$region/$service/aws4_request"
    val toSign = "AWS4-HMAC-SHA256\n${call.request.headers["x-amz-date"]}\n$scope\n" + sha256(canonical.toByteArray())
    val key = listOf(date, region, service, "aws4_request").fold(("AWS4$secret").toByteArray()) { k, part -> hmac(k, part) }
    return (hmac(key, toSign).joinToString("") { "%02x".format(it) } == fields["Signature"])
}

/** The bucket's routes under /minio, taking the access keys and secrets that [secrets] gives at each request. */
fun Route.minio(secrets: () -> Map<String, String>) {
    put("/minio/{path...}") {
        val path = call.request.local.uri.substringBefore('?').removePrefix("/minio")
        val body = call.receive<ByteArray>()
        if (!signed(call, path, body, secrets())) return@put call.respond(HttpStatusCode.Forbidden)
        objects[path] = body
        println("minio: stored $path (${body.size} bytes)")
        call.respond(HttpStatusCode.OK)
    }
    head("/minio/{path...}") {
        val path = call.request.local.uri.substringBefore('?').removePrefix("/minio")
        if (!signed(call, path, ByteArray(0), secrets())) return@head call.respond(HttpStatusCode.Forbidden)
        call.respond(if (objects.containsKey(path)) HttpStatusCode.OK else HttpStatusCode.NotFound)
    }
}
