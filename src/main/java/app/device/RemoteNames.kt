package app.device

/** The remote's modes and the TV's connection states, under the names that the remote screen gives them. */
typealias RemoteMode = app.devicecontrol.RemoteMode

typealias ConnectionStatus = app.devicecontrol.ConnectionStatus
