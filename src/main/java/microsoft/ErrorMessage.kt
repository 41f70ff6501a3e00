package microsoft

/** The voice setup's error lines: 19 the saved voice settings can't be read. */
typealias ErrorMessage = app.voice.ErrorMessageSupplier
