/*
 * Holds the icon, label and click action for one DropdownList menu entry.
 */
package app.album

import androidx.compose.ui.graphics.vector.ImageVector

data class DropdownIconItem(
    val icon: ImageVector,
    val text: String,
    val onClick: () -> Unit
)
