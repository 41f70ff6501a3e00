package microsoft

/** The voice setup's error lines: 19 the saved voice settings can't be read. */
class ErrorMessage(private val error: Exception, private val kind: Int) : () -> Any? {
    override fun invoke() = "ASR: saved voice config unreadable: ${error.message}"
}
