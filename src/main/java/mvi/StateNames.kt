package mvi

/** The shop template's view model names, as its order files spell them. */
typealias XmlEvent = app.config3.XmlEvent

val PbHidden = app.config3.ProgressBarState.Hidden
val NetworkStateIdle = app.config3.NetworkState.Idle
