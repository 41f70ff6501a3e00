@file:Suppress("ClassName", "INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.firebase.installations

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.createSimpleEnumSerializer

/** The String serializer, under the name that R8 gave it. */
object u1_2 : KSerializer<String> by String.serializer() {
    @JvmField
    val a = this
}

/** kotlinx-serialization's enum serializer factory, under the names that R8 gave it. */
object f1_2 {
    @JvmStatic
    fun <T : Enum<T>> e(serialName: String, values: Array<T>): KSerializer<T> = createSimpleEnumSerializer(serialName, values)
}
