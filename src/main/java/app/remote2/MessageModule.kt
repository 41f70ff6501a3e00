/*
 * Holds the shared serialization setup for the message classes: a polymorphic module that
 * registers the LazySerializerHolder subclasses, a lazily built descriptor for the nullable base
 * type, and the Json instance that uses the module.
 */
package app.remote2

import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.serializer

public abstract class MessageModule {
    public companion object {
        public val serializersModule: SerializersModule = SerializersModule {
            // A subclass must be listed here to be encoded or decoded as LazySerializerHolder, or
            // serializer lookup fails at runtime. Each is tagged with its @SerialName, so a
            // ChannelSync is written as {"dataType":"ChannelSync", ...}.
            polymorphic(LazySerializerHolder::class) {
                subclass(RemoteKey::class, RemoteKey.serializer())
                subclass(VolumePercentage::class, VolumePercentage.serializer())
                subclass(DisplayAvatar::class, DisplayAvatar.serializer())
                subclass(RemoteContent::class, RemoteContent.serializer())
                subclass(RemoteTouch::class, RemoteTouch.serializer())
                subclass(ConnectedAck::class, ConnectedAck.serializer())
                subclass(Notice::class, Notice.serializer())
                subclass(RidaConfig::class, RidaConfig.serializer())
                subclass(LaunchApp::class, LaunchApp.serializer())
                subclass(ChannelCast::class, ChannelCast.serializer())
                subclass(ChannelSync::class, ChannelSync.serializer())
                subclass(Reply::class, Reply.serializer())
                subclass(SocketClosed::class, SocketClosed.serializer())
                subclass(SocketException::class, SocketException.serializer())
            }
        }

        /**
         * The serializer for LazySerializerHolder? and its descriptor are resolved only on first
         * access, not when the companion object is initialized.
         */
        public val lazyDescriptor = lazy { serializer<LazySerializerHolder?>().descriptor }

        /**
         * The session's JSON, as ClientConfigBlock (case 4) configures it: unknown keys are skipped, message data
         * names its class in "dataType", and defaults are written.
         */
        public val json: Json = Json {
            ignoreUnknownKeys = true
            serializersModule = MessageModule.serializersModule
            classDiscriminator = "dataType"
            encodeDefaults = true
        }
    }
}
