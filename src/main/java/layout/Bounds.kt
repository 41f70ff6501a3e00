package layout

/** Compose's Rect, under the name that R8 gave it. */
typealias Bounds = androidx.compose.ui.geometry.Rect
