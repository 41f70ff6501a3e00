package app.media

import app.log.createSdkLogger

// The logger of the media carousel's swipes and auto-scroll.
object MediaLog {
    val logger = createSdkLogger("Media")
}
