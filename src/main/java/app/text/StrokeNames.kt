package app.text

import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke

/* A stroke's width, miter, cap and join under R8's names; the cap and join as their codes (0 butt or miter, ...). */
internal val Stroke.a get() = width
internal val Stroke.b get() = miter
internal val Stroke.c get() = when (cap) { StrokeCap.Round -> 1; StrokeCap.Square -> 2; else -> 0 }
internal val Stroke.d get() = when (join) { StrokeJoin.Round -> 1; StrokeJoin.Bevel -> 2; else -> 0 }
