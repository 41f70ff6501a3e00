package app.net.status

import net.ResponseHeaders

/** An image request as the Ktor network client sends it: its URL, method and headers. */
class RequestData(val url: String, val method: String, val headers: ResponseHeaders)

/** What the Ktor network client hands back for a request; [raw] is Ktor's own response. */
class NetworkResponse(
    val statusCode: Int,
    val requestTime: Long,
    val responseTime: Long,
    val headers: ResponseHeaders,
    val body: AutoCloseable?,
    val raw: Any?,
)
