package app.scroll

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize

// Stores the measured height of a positioned layout in the given state.
fun heightRecorder(state: MutableIntState): (LayoutCoordinates) -> Unit =
    { coordinates -> state.intValue = coordinates.size.height }

// Stores the width of a reported size in the given state.
fun widthRecorder(state: MutableIntState): (IntSize) -> Unit =
    { size -> state.intValue = size.width }
