@file:Suppress("ClassName")

package je

/** kotlin.collections' empty list, under the name that R8 gave it. */
object v_2 {
    @JvmField
    val n: List<Nothing> = emptyList()
}
