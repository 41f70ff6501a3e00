package app.devicecontrol

import kotlinx.serialization.Serializable

/**
 * The remote's buttons, as the key-code tables and the remote screen name them.
 */
@Serializable
enum class ConfigEntry {
    DPAD_UP, DPAD_DOWN, DPAD_LEFT, DPAD_RIGHT, DPAD_CENTER, BACK, EXIT, MENU, NUM_0, TEXT_DELETE, TEXT_ENTER,
}
