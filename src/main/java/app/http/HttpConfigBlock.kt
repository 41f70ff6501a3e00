@file:Suppress("FunctionName")

package app.http

import io.ktor.client.HttpClientConfig

/** A REST client's own setup beyond its settings, by [kind]: kind 13 (the hosted AI's) adds nothing to them. */
fun HttpConfigBlock(kind: Int): HttpClientConfig<*>.() -> Unit = {}
