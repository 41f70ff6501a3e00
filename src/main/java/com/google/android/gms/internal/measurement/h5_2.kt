@file:Suppress("ClassName")

package com.google.android.gms.internal.measurement

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor

/** A class that R8 merged others into: here, the descriptor of a value that XML writes as text. */
object h5_2 {
    @JvmStatic
    fun u(serialName: String) = PrimitiveSerialDescriptor(serialName, PrimitiveKind.STRING)
}
