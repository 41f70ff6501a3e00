package app.common

import app.focus2.NeighborSections
import common.models.LocalStrings

/** The app's focus sections that the settings screen links to. */
enum class FocusSections(val section: NeighborSections) {
    SIDEBAR_BODY_SECTION(NeighborSections("sidebar_body", timestamp = 0L)),
}

/** The app's texts by key. */
object Localization {
    fun text(key: String) = LocalStrings.translate(key)
}
