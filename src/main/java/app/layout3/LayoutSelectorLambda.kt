/*
 * Builds three shared one-argument selectors from one class, differing only by kind; every call
 * casts its argument, so a wrong type throws ClassCastException.
 */
package app.layout3

import kotlin.jvm.internal.Lambda

// Shared one-argument lambda; [kind] selects which body runs.
class LayoutSelectorLambda(arity: Int, @JvmField val kind: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? = when (kind) {
        0 -> { (p0 as Number).toLong(); Unit }
        // Kind 1 reads the value, and any other kind reads the state.
        1 -> (p0 as MeasureState).value
        else -> (p0 as MeasureState).state.read()
    }
    companion object {
        @JvmField
        val unitSelector = LayoutSelectorLambda(1, 0)
        @JvmField
        val valueSelector = LayoutSelectorLambda(1, 1)
        @JvmField
        val chainedSelector = LayoutSelectorLambda(1, 2)
    }
}
