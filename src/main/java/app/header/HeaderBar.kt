package app.header

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.focusable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import app.focus2.FocusSectionManager
import app.focus2.NeighborSections

/** The header's [title]; the D-pad's left and right on it run [onPrevious] and [onNext]. */
@Suppress("UNUSED_PARAMETER")
@Composable
fun HeaderBar(
    manager: FocusSectionManager, section: NeighborSections, title: String, modifier: Modifier,
    trailing: (@Composable () -> Unit)?, onPrevious: () -> Unit, onNext: () -> Unit,
) {
    val keys = Modifier.onPreviewKeyEvent {
        when {
            it.type != KeyEventType.KeyDown -> false
            it.key == Key.DirectionLeft -> true.also { onPrevious() }
            it.key == Key.DirectionRight -> true.also { onNext() }
            else -> false
        }
    }
    Text(title, modifier.then(keys).focusable(), style = MaterialTheme.typography.titleLarge, color = MaterialTheme.colorScheme.onBackground)
}
