package app.device2

import app.devicecontrol.RemoteMode

/**
 * Represents a menu entry for a remote control mode selection.
 *
 * @property mode The remote control mode (DPAD, TEXT, etc.)
 * @property shortLabel A concise label for display in limited space
 * @property description A detailed description of the mode's functionality
 */
data class RemoteModeMenuEntry(
    val mode: RemoteMode,     // Enum defining available remote control modes
    val shortLabel: String,  // Brief display label (e.g., "M1")
    val description: String  // Detailed mode description
)
