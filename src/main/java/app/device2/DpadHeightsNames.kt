package app.device2

import androidx.compose.ui.unit.dp

/* The remote screen's sizes under the names that its composables read them by. */
val DpadHeights.rowSpacing get() = spacer
val DpadHeights.buttonSize get() = topCircleButton
val DpadHeights.iconSize get() = icon32
val DpadHeights.altIconSize get() = icon28
val DpadHeights.tileSize get() = rectButton
val DpadHeights.cornerRadius get() = rectButtonRound
val DpadHeights.horizontalPadding get() = outsidePadding.dp
val DpadHeights.panelHeight get() = modeAreaHeight
val DpadHeights.rockerWidth get() = volumeControlWidth
val DpadHeights.dpadButtonSize get() = rectButton
val DpadHeights.dpadSpacing get() = spacer
val DpadHeights.keySize get() = rectButton.dp
val DpadHeights.keyCornerRadius get() = rectButtonRound.dp
