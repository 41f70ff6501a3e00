package app.prefs2

/**
 * The choices behind the defaults of AppPrefs: refresh periods of the data config in
 * milliseconds, region codes and language codes. The first region and language are the defaults.
 */
object ConnectionStatus {
    val periods = listOf(3_600_000L, 21_600_000L, 86_400_000L, 604_800_000L)

    val regions = listOf("US", "CN", "IN", "ES", "AE")

    val languages = listOf("en", "zh", "hi", "es", "ar")
}
