package arrowicons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown

/** The remote's down arrow. */
fun downIcon() = Icons.Filled.KeyboardArrowDown
