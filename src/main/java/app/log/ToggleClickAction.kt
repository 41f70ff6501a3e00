package app.log

/** A toggle item's click (kind 7 of R8's lambda group of click actions): it runs the toggle's [action]. */
class ToggleClickAction(val kind: Int, private val action: () -> Any?) : () -> Any? {
    override fun invoke(): Any? = action()
}
