package app.layout

import androidx.compose.ui.unit.Constraints

/** Compose's measure types, under the names that the copied layouts use. */
typealias MeasureScope = androidx.compose.ui.layout.MeasureScope
typealias Measurable = androidx.compose.ui.layout.Measurable
typealias MeasureResult = androidx.compose.ui.layout.MeasureResult

/** A layout that measures its one child under constraints packed in a Long, as R8 lowered Compose's Constraints. */
interface MeasurePolicy {
    fun MeasureScope.measure(measurable: Measurable, constraints: Long): MeasureResult
}

/** Measures with the packed constraints. */
fun Measurable.measure(constraints: Long) = measure(Constraints(constraints))
