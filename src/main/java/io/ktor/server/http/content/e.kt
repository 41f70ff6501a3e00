@file:Suppress("ClassName")

package io.ktor.server.http.content

/** The input that an element factory decodes, under the name that R8 gave it. */
interface e
