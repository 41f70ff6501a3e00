package speech

import app.config3.ServiceConfig

/** An Azure speech service of the API data: its key and region. */
typealias SpeechService = ServiceConfig
