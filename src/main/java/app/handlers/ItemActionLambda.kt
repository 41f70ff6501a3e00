package app.handlers

/** The settings item's click actions (a lambda group over an item and a kind), as the repository names them. */
typealias ItemActionLambda = app.settings.ClickActionHandler
