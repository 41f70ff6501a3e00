package uh

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable as builtinNullable

/** kotlinx.serialization's nullable serializer, under the name that R8 gave its package. */
val <T : Any> KSerializer<T>.nullable: KSerializer<T?> get() = builtinNullable
