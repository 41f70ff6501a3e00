@file:Suppress("ClassName")

package io.ktor.client.engine.okhttp

/** The app's log texts, by [kind], under the name that R8 gave them; built only when the entry is written. */
class b_2(private val kind: Int, private val owner: Any?) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        15 -> "empty key for $owner, return directly"
        27 -> "remote button $owner"
        28 -> "no key code for the button in $owner"
        else -> "$owner"
    }
}
