@file:Suppress("ClassName")

package a2

/** R8's outlined string building, under the names that it gave it. */
object h0_2 {
    @JvmStatic
    fun q(first: String?, second: String?, third: String?, fourth: String?, fifth: String?) =
        StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth)

    @JvmStatic
    fun o(builder: StringBuilder, first: String?, second: String?) = builder.append(first).append(second).toString()
}
