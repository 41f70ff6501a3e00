package timeouts

/** openai-kotlin's timeouts, under the name that the app's files give them. */
typealias Timeout = com.aallam.openai.api.http.Timeout
