package factories

/**
 * The initializers of AppConfigurator's lazy values, selected by [kind]: 22 the ratio state, 23 the theme state,
 * 24 the analytics. Each is written with the job that reads its value; until then reading it fails.
 */
class ValueFactory(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = throw IllegalStateException("no value of kind $kind in this build")
}
