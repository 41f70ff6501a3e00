package viewmodel

/** The view model's action type, as the address and product files spell it. */
typealias XmlEvent = app.config3.XmlEvent
