package app.devicecontrol

/** The remote screen's modes, as its mode menu lists them. */
enum class RemoteMode { DPAD, TEXT_AND_DPAD, TEXT, APP, NUMERIC, MOUSE_PAD }
