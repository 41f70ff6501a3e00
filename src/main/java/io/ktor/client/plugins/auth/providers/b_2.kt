@file:Suppress("ClassName")

package io.ktor.client.plugins.auth.providers

import app.http.ClientFeatures
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.serialization.kotlinx.json.json

/**
 * Lambdas over one value that R8 merged into one class, selected by [kind]: the client's JSON
 * content negotiation with the features' Json (24).
 */
class b_2(private val kind: Int, private val value: Any?) : (Any?) -> Unit {
    override fun invoke(config: Any?) = when (kind) {
        24 -> (config as ContentNegotiationConfig).json((value as ClientFeatures).json)
        else -> throw IllegalArgumentException("no lambda of kind $kind")
    }
}
