package app.remote2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = EventSerializer::class)
data class Event(val type: EventType2, val data: LazySerializerHolder) {
    companion object {
        // Serializers of the type and data elements, created on first use
        val serializers: Array<Lazy<KSerializer<*>>> = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION) { EventType2.serializer() },
            lazy(LazyThreadSafetyMode.PUBLICATION) { LazySerializerHolder.serializer() }
        )
    }
}
