@file:Suppress("ClassName")

package s1

/** Compose's focus manager under the name that R8 gave it. */
typealias l_2 = androidx.compose.ui.focus.FocusManager
