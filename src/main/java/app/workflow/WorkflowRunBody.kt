@file:Suppress("FunctionName")

package app.workflow

import app.workflow2.WorkflowRunRequest
import io.ktor.client.HttpClient
import io.ktor.client.statement.HttpResponse

/** The request of a workflow run, as the REST client runs it: [request] posted to workflows/run. */
fun WorkflowRunBody(request: WorkflowRunRequest, continuation: Any?): suspend HttpClient.() -> HttpResponse =
    { WorkflowRunCall(request).execute(this) }
