package progress

/** A cast's progress, as the cast screen shows it. */
sealed class Status

/** No cast is under way. */
object Idle : Status()
