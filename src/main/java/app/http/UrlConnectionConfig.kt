/*
 * Supplies the base URL through a function invoked when the default request is configured;
 * equality compares the function object itself.
 */
package app.http

class UrlConnectionConfig(
    val baseUrl: () -> String
) : ConnectionConfig {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UrlConnectionConfig) return false

        if (baseUrl != other.baseUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = baseUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "UrlBasedConnectionConfig(baseUrl=$baseUrl)"
    }
}
