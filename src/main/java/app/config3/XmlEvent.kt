package app.config3

/** An action that a screen sends its view model (dispatchAction, then handleAction). */
interface XmlEvent

typealias UiAction = XmlEvent
