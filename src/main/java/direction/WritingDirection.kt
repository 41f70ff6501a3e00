package direction

/** Compose's layout direction, under the name that app/di2 gives it. */
typealias WritingDirection = androidx.compose.ui.unit.LayoutDirection
