/*
 * Serializer for SpecVersion whose descriptor, encoding and decoding are left for the
 * serialization plugin to generate from the class; only the child serializers, one Int each for
 * major and minor, are written out here.
 */
package app.upnp

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(ExperimentalSerializationApi::class)
@Serializer(forClass = SpecVersion::class)
object SpecVersionSerializer : GeneratedSerializer<SpecVersion> {
    // Written here, so that the generated descriptor knows its elements' descriptors.
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer(), Int.serializer())
}
