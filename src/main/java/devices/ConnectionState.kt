package devices

/** The TV's connection states, under the name that the touch pad gives them. */
typealias ConnectionState = app.devicecontrol.ConnectionStatus
