package app.ai

/** The log texts of the AI clients, under the names that the Kotlin code gives them. */
typealias ContentLog = GenerateContentLog

typealias AiState = ResponseLog

typealias ApiLog = ApiErrorMessage
