package app.remote2

import kotlinx.serialization.Serializable

/** The type of an [Event]: one for each kind of message data that [MessageModule] lists. */
@Serializable
enum class EventType2 {
    RemoteKey, VolumePercentage, DisplayAvatar, RemoteContent, RemoteTouch, ConnectedAck, Notice, RidaConfig, LaunchApp,
    ChannelCast, ChannelSync, Reply, SocketClosed, SocketException,
}
