package app.network.api

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.URLBuilder

/** Ktor's url block, for the route builders that R8 typed as (Any?, Any?) -> Any?: each gets the URL builder twice. */
fun HttpRequestBuilder.url(block: (Any?, Any?) -> Any?) = url { block(this, it) }
