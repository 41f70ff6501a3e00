package com.google.android.gms.internal.measurement

import app.devicecontrol.DpadCodeDefinitions
import app.devicecontrol.KeyCodeDefinitions

/**
 * Runs the remote's actions on the TV; holds the key-code tables that the config's data files fill
 * (app/devicecontrol/KeyCodeLoader.kt).
 */
class ActionExecutor {
    var keyCodes: List<KeyCodeDefinitions> = emptyList()

    var dpadCodes: List<DpadCodeDefinitions> = emptyList()
}
