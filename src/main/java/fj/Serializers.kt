@file:Suppress("ClassName", "UNCHECKED_CAST")

package fj

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

/*
 * kotlinx-serialization's collection and primitive serializers under the names that R8 gave them. R8 merged each
 * collection family into one class with a kind; the files make kind 0 of d_2 (a list's) and kind 1 of h0_2 (a
 * LinkedHashMap's).
 */

class d_2(element: KSerializer<*>, kind: Int) : KSerializer<List<Any?>> by ListSerializer(element as KSerializer<Any?>)

class h0_2(key: KSerializer<*>, value: KSerializer<*>, kind: Int) :
    KSerializer<Map<Any?, Any?>> by MapSerializer(key as KSerializer<Any?>, value as KSerializer<Any?>)

/** The Int serializer (the value of ChatCompletionRequest's logit bias map). */
object n0_2 : KSerializer<Int> by Int.serializer() {
    @JvmField
    val a = this
}
