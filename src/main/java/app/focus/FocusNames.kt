package app.focus

import app.focus2.FocusSectionManager
import app.focus2.NeighborSections

// The focus sections under the names that the settings screen gives them.

typealias FocusSection = NeighborSections

/** The settings grid's focus handler: it brings row [onRow]'s index into view as the focus reaches it. */
@Suppress("UNUSED_PARAMETER")
fun createFocusHandler(manager: FocusSectionManager, onRow: (Int) -> Unit): (Int) -> Unit = onRow
