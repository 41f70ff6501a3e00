package navicons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowUp

/** The remote's up arrow. */
fun upIcon() = Icons.Filled.KeyboardArrowUp
