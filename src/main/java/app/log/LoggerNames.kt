package app.log

/** The logger of [tag]. */
fun getLogger(tag: String) = createLogger(tag)
