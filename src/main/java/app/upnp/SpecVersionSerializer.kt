package app.upnp

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer

/**
 * The plugin generates members from SpecVersion's primary constructor properties, major and minor.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializer(forClass = SpecVersion::class)
object SpecVersionSerializer : KSerializer<SpecVersion>
