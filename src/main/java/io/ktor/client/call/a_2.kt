@file:Suppress("ClassName")

package io.ktor.client.call

/** A string of three parts, as R8 outlined it. */
object a_2 {
    @JvmStatic
    fun m(first: String, second: String, third: String) = first + second + third
}
