package app.files

/** Log texts that R8 merged into one class, selected by kind: (20) the thumbnail url of an album file. */
typealias TextLambda = MessageSupplier
