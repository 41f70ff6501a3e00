package ia

/** The album's confirmation dialog, as the lowered album code names its state. */
typealias ReadableBuilder = app.dialog.ShowStateDialogState
