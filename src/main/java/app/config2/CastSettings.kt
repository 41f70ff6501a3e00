package app.config2

/** The cast's settings: [items] are the extensions of the music files that its picker offers. */
class CastSettings(@JvmField val items: List<String>) {
    companion object {
        @JvmField
        val current = CastSettings(listOf("mp3", "m4a", "aac", "flac", "wav", "ogg"))
    }
}
