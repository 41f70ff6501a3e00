package app.config2

/**
 * The callbacks that a screen leaves for the settings actions to run: [callback] takes the chosen value, [action]
 * runs on a confirmed choice.
 */
class AdCache(val kind: Int) {
    @JvmField
    var callback: Any? = null

    @JvmField
    var action: (() -> Unit)? = null
}
