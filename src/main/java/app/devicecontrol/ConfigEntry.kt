package app.devicecontrol

import kotlinx.serialization.Serializable

/**
 * The remote's buttons, as the key-code tables and the remote screen name them.
 */
@Serializable
enum class ConfigEntry {
    DPAD_UP, DPAD_DOWN, DPAD_LEFT, DPAD_RIGHT, DPAD_CENTER, BACK, EXIT, MENU, NUM_0, TEXT_DELETE, TEXT_ENTER,
    OPTIONS, POWER, VOLUME_UP, VOLUME_DOWN, MUTE, CHANNEL_UP, CHANNEL_DOWN, INPUT, REWIND, FAST_FORWARD, PLAY, STOP,
    RED, GREEN, YELLOW, BLUE, NUM_1, NUM_2, NUM_3, NUM_4, NUM_5, NUM_6, NUM_7, NUM_8, NUM_9,
}
