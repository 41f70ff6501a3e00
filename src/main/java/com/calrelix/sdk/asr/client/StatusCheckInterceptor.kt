/*
 * Wraps request execution for MicrosoftSpeechClient. It sends the request, passes the response to
 * logErrorResponse only when the status is exactly 400, and returns the call unchanged.
 */
package com.calrelix.sdk.asr.client

import io.ktor.client.call.HttpClientCall
import io.ktor.client.plugins.Sender
import io.ktor.client.request.HttpRequestBuilder

private suspend fun MicrosoftSpeechClient.StatusCheckInterceptor(sender: Sender, requestBuilder: HttpRequestBuilder): HttpClientCall {
    val call = sender.execute(requestBuilder)
    val result = call.response
    if (result.status.value == 400) {
        this@StatusCheckInterceptor.logErrorResponse(result)
    }
    return call
}
