@file:Suppress("ClassName")

package a2

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.Dp

/**
 * ImageVector.Builder as the lowered icon code builds it: sizes in dp as floats, e() builds.
 */
class f_2(
    name: String,
    defaultWidth: Float,
    defaultHeight: Float,
    viewportWidth: Float,
    viewportHeight: Float,
    tintColor: Long,
    tintBlendMode: Int,
    autoMirror: Boolean,
    mask: Int,
) {
    val builder = ImageVector.Builder(name, Dp(defaultWidth), Dp(defaultHeight), viewportWidth, viewportHeight, autoMirror = autoMirror)

    fun e(): ImageVector = builder.build()

    companion object {
        /**
         * Adds a filled path; cap 0 and join 2 are the butt caps and bevel joins of the material
         * icons.
         */
        @JvmStatic
        fun d(builder: f_2, pathData: List<PathNode>, fill: Brush?, stroke: Brush?, strokeLineWidth: Float, cap: Int, join: Int, miter: Float) {
            builder.builder.addPath(
                pathData,
                fill = fill,
                stroke = stroke,
                strokeLineWidth = strokeLineWidth,
                strokeLineCap = if (cap == 0) StrokeCap.Butt else if (cap == 1) StrokeCap.Round else StrokeCap.Square,
                strokeLineJoin = if (join == 0) StrokeJoin.Miter else if (join == 1) StrokeJoin.Round else StrokeJoin.Bevel,
                strokeLineMiter = miter,
            )
        }
    }
}

/**
 * PathBuilder under the letters that R8 gave its members; a is the path built so far.
 */
class h_2(@Suppress("UNUSED_PARAMETER") mask: Int) {
    private val path = PathBuilder()

    val a: List<PathNode>
        get() = path.nodes

    fun j(x: Float, y: Float) { path.moveTo(x, y) }
    fun h(x: Float, y: Float) { path.lineTo(x, y) }
    fun i(dx: Float, dy: Float) { path.lineToRelative(dx, dy) }
    fun f(x: Float) { path.horizontalLineTo(x) }
    fun g(dx: Float) { path.horizontalLineToRelative(dx) }
    fun n(y: Float) { path.verticalLineTo(y) }
    fun o(dy: Float) { path.verticalLineToRelative(dy) }
    fun d(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) { path.curveTo(x1, y1, x2, y2, x3, y3) }
    fun e(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) { path.curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3) }
    fun k(x1: Float, y1: Float, x2: Float, y2: Float) { path.reflectiveCurveTo(x1, y1, x2, y2) }
    fun l(dx1: Float, dy1: Float, dx2: Float, dy2: Float) { path.reflectiveCurveToRelative(dx1, dy1, dx2, dy2) }
    fun c() { path.close() }
}
