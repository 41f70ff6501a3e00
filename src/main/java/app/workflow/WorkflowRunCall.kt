/*
 * Sends the request through the supplied HttpClient; the path is relative, so the full address
 * depends on how that client is configured.
 */
package app.workflow

import app.workflow2.WorkflowRunRequest
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType

// Posts the run request as JSON to workflows/run and returns the response
class WorkflowRunCall(private val body: WorkflowRunRequest) {
    suspend fun execute(client: HttpClient): HttpResponse =
        client.post {
            url(path = "workflows/run")
            // The JSON content type tells the client's serializer how to encode the body.
            contentType(ContentType.Application.Json)
            // The qualified reference picks the class's request rather than the builder's own body
            // property.
            setBody(this@WorkflowRunCall.body)
        }.body()
}
