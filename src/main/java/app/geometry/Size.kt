/*
 * Pairs a width and height Dimension; DEFAULT leaves both unspecified.
 */
package app.geometry

data class Size(val width: Dimension, val height: Dimension) {
    companion object {
        @JvmField
        val DEFAULT = Size(Dimension.Unspecified, Dimension.Unspecified)
    }
}
