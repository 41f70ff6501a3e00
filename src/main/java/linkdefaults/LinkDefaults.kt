package linkdefaults

/** The remote link's default services: the TV's control session first, then its file service. */
object LinkDefaults {
    const val primary = "rida"
    const val secondary = "tiwi"
}
