/*
 * Bundles a JSON setting, default query parameters and the expectSuccess flag passed to
 * ClientConfigurator, with value-style equality over all three.
 */
package app.http

import gj.d
import gj.d_2

class ClientFeatures(
    val json: d_2 = d_2.d
) {
    /**
     * These are not constructor parameters, so every instance adds no query parameters and has
     * expectSuccess true.
     */
    val queryParams: () -> Map<String, String> = { emptyMap() }
    val expectSuccess = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClientFeatures) return false

        if (json != other.json) return false
        if (queryParams != other.queryParams) return false
        if (expectSuccess != other.expectSuccess) return false

        return true
    }

    override fun hashCode(): Int {
        var result = json.hashCode()
        result = 31 * result + queryParams.hashCode()
        result = 31 * result + expectSuccess.hashCode()
        return result
    }

    override fun toString(): String {
        return "ClientFeatures(json=$json, queryParams=$queryParams, expectSuccess=$expectSuccess)"
    }
}
