package app.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.focus2.FocusSectionManager
import app.focus2.NeighborSections
import app.grid.GridController
import app.settings.model2.ComposableSlot
import app.settings.model2.SettingItemJson
import app.settings.model2.SettingSectionJson
import app.settings.ui.SettingSlots
import com.mikepenz.markdown.compose.Markdown
import com.mikepenz.markdown.model.DefaultMarkdownColors
import com.mikepenz.markdown.model.DefaultMarkdownTypography
import common.models.LocalStrings
import kotlinx.coroutines.flow.Flow

// The settings screens' frame and parts, as SettingsScreenKt calls them.

/** A page: its top bar above its content, and the [messages] that it shows once each in a snackbar. */
@Composable
fun AppScaffold(messages: Flow<String>? = null, topBar: @Composable () -> Unit, content: @Composable () -> Unit) {
    val snackbar = remember { SnackbarHostState() }
    LaunchedEffect(messages) { messages?.collect { snackbar.showSnackbar(it) } }
    Scaffold(topBar = topBar, snackbarHost = { SnackbarHost(snackbar) }) { padding ->
        Box(Modifier.padding(padding)) { content() }
    }
}

/** A page's title with a Back button, which runs [onBack]. */
@Composable
fun BackTopBar(title: String, onBack: () -> Unit) = SettingsTopBar(title, true, onBack)

/** The settings page's title, with a Back button when [showBack]. */
@Composable
fun SettingsTopBar(title: String, showBack: Boolean, onBack: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        if (showBack) TextButton(onBack) { Text(LocalStrings.translate("back")) }
        Text(title, style = MaterialTheme.typography.headlineSmall, color = MaterialTheme.colorScheme.onBackground)
    }
}

/**
 * A message dialog: [message] (a spinner beside it while [busy]), [detail] under it, and its buttons: [confirmText]
 * runs [onConfirm] (or [onDismiss] when there is none), and Cancel runs [onDismiss] when there is an [onConfirm].
 * [dismissible] lets a touch outside dismiss it.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun MessageDialog(
    title: String, message: String, busy: Boolean, dismissible: Boolean, detail: String?, confirmText: String,
    onConfirm: (() -> Unit)?, onDismiss: () -> Unit, changed: Int, defaults: Int,
) {
    AlertDialog(
        onDismissRequest = { if (dismissible) onDismiss() },
        confirmButton = { TextButton(onConfirm ?: onDismiss) { Text(confirmText) } },
        dismissButton = onConfirm?.let { { TextButton(onDismiss) { Text(LocalStrings.translate("cancel")) } } },
        title = title.takeIf { it.isNotEmpty() }?.let { { Text(it) } },
        text = {
            Column {
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    if (busy) CircularProgressIndicator()
                    Text(message)
                }
                if (detail != null) Text(detail, style = MaterialTheme.typography.bodySmall)
            }
        },
    )
}

/** A sheet's title and [subtitle] above its [content]. */
@Suppress("UNUSED_PARAMETER")
@Composable
fun SheetBody(title: String, subtitle: String?, content: (@Composable () -> Unit)?, onDismiss: (() -> Unit)?) {
    Column(Modifier.padding(16.dp)) {
        Text(title, style = MaterialTheme.typography.titleMedium)
        if (subtitle != null) Text(subtitle, style = MaterialTheme.typography.bodySmall)
        content?.invoke()
    }
}

/** An agreement's markdown text, a spinner until it has come. */
@Suppress("UNUSED_PARAMETER")
@Composable
fun AgreementContent(focusManager: FocusSectionManager?, content: String?) {
    if (content == null) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        return
    }
    val scheme = MaterialTheme.colorScheme
    val type = MaterialTheme.typography
    Box(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(24.dp)) {
        Markdown(
            content,
            DefaultMarkdownColors(scheme.onBackground, scheme.onSurface, scheme.onSurface, scheme.primary, scheme.surfaceVariant,
                scheme.surfaceVariant, scheme.outline, scheme.onBackground, scheme.surface),
            DefaultMarkdownTypography(type.headlineLarge, type.headlineMedium, type.headlineSmall, type.titleLarge, type.titleMedium,
                type.titleSmall, type.bodyLarge, type.bodyMedium, type.bodyMedium, type.bodyMedium, type.bodyLarge, type.bodyLarge,
                type.bodyLarge, type.bodyLarge, type.bodyLarge, androidx.compose.ui.text.TextLinkStyles(), type.bodyMedium),
        )
    }
}

/**
 * The settings page's sections: each section's title above its items, each item its title, its description and its
 * control; a click on the item runs the item's click action (as the registry keeps it by the item's id).
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun SettingsContent(
    modifier: Modifier, listState: LazyListState, sections: List<SettingSectionJson>, focusManager: FocusSectionManager,
    focusSections: List<NeighborSections>, grid: GridController, itemCount: Int, onItemShown: () -> Unit,
) {
    LazyColumn(modifier.fillMaxSize().padding(horizontal = 24.dp), listState) {
        for (section in sections) {
            item(section.id) {
                Text(section.title, style = MaterialTheme.typography.titleMedium, color = MaterialTheme.colorScheme.primary,
                    modifier = Modifier.padding(top = 16.dp, bottom = 8.dp))
            }
            items(section.items, { it.id }) { item -> SettingRow(item, item.control); onItemShown() }
        }
    }
}

/** An item's row; [control] (the item's, made anew as the page composes) is passed so that a new one shows. */
@Composable
private fun SettingRow(item: SettingItemJson, control: ComposableSlot?) {
    Row(
        Modifier.fillMaxWidth().clickable { SettingSlots.componentCache[item.id]?.invoke() }.padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(Modifier.weight(1f)) {
            Text(item.title, color = MaterialTheme.colorScheme.onBackground)
            item.description?.takeIf { it.isNotEmpty() }?.let {
                Text(it, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        }
        control?.invoke(currentComposer, 0)
    }
}
