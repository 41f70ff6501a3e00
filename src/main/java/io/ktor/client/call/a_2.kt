@file:Suppress("ClassName")

package io.ktor.client.call

/** R8's outlined helpers: strings of parts, and the lowered data classes' hash folds. */
object a_2 {
    @JvmStatic
    fun m(first: String, second: String, third: String) = first + second + third

    /** [hash] with [value]'s hash added, times [factor]. */
    @JvmStatic
    fun c(hash: Int, factor: Int, value: Long) = (hash + value.hashCode()) * factor

    @JvmStatic
    fun a(value: Float, hash: Int, factor: Int) = (hash + value.hashCode()) * factor

    @JvmStatic
    fun b(value: Int, hash: Int, factor: Int) = (hash + value) * factor

    @JvmStatic
    fun w(builder: StringBuilder, first: String?, second: String?, third: String?, fourth: String?) {
        builder.append(first).append(second).append(third).append(fourth)
    }

    /** The null check of an enum that R8 turned into an int, where 0 stands for null. */
    @JvmStatic
    fun u(value: Int, name: String) {
        if (value == 0) throw NullPointerException("Parameter specified as non-null is null: $name")
    }
}
