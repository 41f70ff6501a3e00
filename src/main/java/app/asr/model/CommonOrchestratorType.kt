package app.asr.model

/** An engine that the voice settings list for recognition, by its name. */
typealias CommonOrchestratorType = String
