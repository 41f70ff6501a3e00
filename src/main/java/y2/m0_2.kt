@file:Suppress("ClassName")

package y2

/** Compose's text range (a selection's start and end) under the name that R8 gave it. */
typealias m0_2 = androidx.compose.ui.text.TextRange
