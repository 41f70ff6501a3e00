package keys

/** Whether a key event presses or releases its key. */
enum class KeyAction { KeyDown, KeyUp }
