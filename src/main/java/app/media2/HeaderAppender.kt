/*
 * Builds a headers block that appends every map entry as name and value.
 */
package app.media2

import io.ktor.http.HeadersBuilder

internal fun HeaderAppender(headers: Map<String, String>): HeadersBuilder.() -> Unit = {
    headers.entries.forEach { (name, value) -> append(name, value) }
}
