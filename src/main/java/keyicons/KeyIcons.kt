package keyicons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert

/** The remote's back and options keys. */
fun backIcon() = Icons.AutoMirrored.Filled.ArrowBack

fun optionsIcon() = Icons.Filled.MoreVert
