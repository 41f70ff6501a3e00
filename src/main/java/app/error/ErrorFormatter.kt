package app.error

/** The realtime service's error text (error.message, else error.code, else the payload), under the other name its files use. */
internal typealias ErrorFormatter = com.calrelix.sdk.asr.client.ErrorMessages
