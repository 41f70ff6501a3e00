package app.theme

import androidx.compose.ui.unit.dp

/** The settings screens' sizes. */
object Dimens {
    val horizontalPadding = 24.dp
    val itemSpacing = 12.dp
    val cornerRadius = 8.dp
}
