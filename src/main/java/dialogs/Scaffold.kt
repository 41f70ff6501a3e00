package dialogs

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/**
 * A dialog of the remote: its [title] and [text] (with a progress bar while [loading]), a [confirmLabel] button
 * for [onConfirm] when there is one and a [dismissLabel] button for [onDismiss]; [maxLength] and [flags] are the
 * caller's text limit and options.
 */
@Composable
fun scaffold(
    title: String,
    text: String,
    loading: Boolean,
    error: Boolean,
    confirmLabel: String?,
    dismissLabel: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    maxLength: Int?,
    flags: Int,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { confirmLabel?.let { TextButton(onConfirm) { Text(it) } } },
        dismissButton = { TextButton(onDismiss) { Text(dismissLabel) } },
        title = { Text(title) },
        text = {
            Column {
                Text(text)
                if (loading) LinearProgressIndicator()
            }
        },
    )
}
