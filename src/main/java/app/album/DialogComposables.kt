/*
 * Builds the album screen in Compose, along with the dialogs and menus it uses. ScreenContent
 * collects the view model's uiState and keeps the folder selection, a target folder and a numeric
 * pending action in remembered state. Menu items, panel buttons and folder clicks set those values
 * and open one shared confirmation dialog, whose confirm hands them to applyAction. One
 * SelectionDialog serves both renaming and folder creation, and two flags decide which view model
 * call gets the confirmed name. While uiState reports processing, a progress dialog with a cancel
 * button sits over the screen.
 */
@file:Suppress("UNCHECKED_CAST")

package app.album

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.device.ScreenMetrics
import app.dialog.ShowStateDialogState
import album.AlbumFile
import app.notify.DefaultNotifier
import app.notify.Notifier
import app.resources.*
import app.scaffold.AlbumScaffold
import app.state.rememberShowStateDialogState
import kotlinx.coroutines.launch
import z0.t0
import org.jetbrains.compose.resources.stringResource

/**
 * Shows an alert only while dialogState.isVisible. The confirm button, the dismiss button and an
 * outside dismissal each call the matching callback with the state first and then hide it, so
 * callers never hide it themselves. The body is always the fixed confirmation message, whatever
 * title is passed.
 */
@Composable
fun ShowStateDialog(
    dialogState: ShowStateDialogState,
    title: String,
    confirmText: String = stringResource(Res.string.confirm),
    dismissText: String = stringResource(Res.string.cancel),
    onDismiss: (ShowStateDialogState) -> Unit = {},
    onConfirm: (ShowStateDialogState) -> Unit
) {
    if (dialogState.isVisible) {
        AlertDialog(
            onDismissRequest = {
                onDismiss(dialogState)
                dialogState.hide()
            },
            confirmButton = {
                TextButton(onClick = {
                    onConfirm(dialogState)
                    dialogState.hide()
                }) {
                    Text(confirmText)
                }
            },
            dismissButton = {
                TextButton(onClick = {
                    onDismiss(dialogState)
                    dialogState.hide()
                }) {
                    Text(dismissText)
                }
            },
            title = { Text(title) },
            text = { Text(stringResource(Res.string.confirm_action_message)) }
        )
    }
}

/**
 * Keeps its own expanded flag, so each list opens on its own. Choosing an item collapses the menu
 * before running its onClick, so a handler that opens a dialog does not leave the menu open behind
 * it.
 */
@Composable
fun DropdownList(items: List<DropdownIconItem>, icon: ImageVector) {
    var expanded by remember { mutableStateOf(false) }
    Box {
        IconButton(onClick = { expanded = true }) {
            Icon(imageVector = icon, contentDescription = null)
        }
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            items.forEach { item ->
                DropdownMenuItem(
                    text = { Text(item.text) },
                    onClick = {
                        expanded = false
                        item.onClick()
                    },
                    leadingIcon = { Icon(imageVector = item.icon, contentDescription = null) }
                )
            }
        }
    }
}

/**
 * Draws one folder as a full-width card that shows only the folder name, and the whole card is the
 * click target.
 */
@Composable
fun FolderItem(folder: AlbumFile, onClick: () -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        Text(text = folder.name, modifier = Modifier.padding(16.dp))
    }
}

/**
 * Its onDismissRequest does nothing, so back presses and outside taps keep it open and only the
 * cancel button reacts. With progress 3 and total 10, the body reads 3 / 10.
 */
@Composable
fun CancelDialog(progress: Int, total: Int, onCancel: () -> Unit) {
    AlertDialog(
        onDismissRequest = {},
        confirmButton = {
            TextButton(onClick = onCancel) {
                Text(stringResource(Res.string.cancel))
            }
        },
        title = { Text(stringResource(Res.string.processing)) },
        text = { Text("$progress / $total") }
    )
}

/**
 * Asks for a name and checks it on confirm. The input is trimmed first. An empty result shows the
 * empty-name error, a result equal to initialName just dismisses, a name already in existingNames
 * shows the exists error, and anything else goes to onConfirm. For example, '  Trips ' becomes
 * 'Trips'. The unchanged check comes before the duplicate check, so re-entering initialName closes
 * the dialog even when that name is also in existingNames.
 */
@Composable
fun SelectionDialog(
    visible: Boolean,
    initialName: String,
    existingNames: List<String>,
    onDismiss: () -> Unit,
    onConfirm: (String) -> Unit
) {
    var name by remember { mutableStateOf(initialName) }
    var isError by remember { mutableStateOf(false) }
    var errorMessage by remember { mutableStateOf("") }
    val focusRequester = remember { FocusRequester() }
    // Reset the input each time the dialog is shown
    LaunchedEffect(visible) {
        // remember alone would keep the last typed text and error between openings, because this
        // composable stays in composition while the dialog is hidden.
        if (visible) {
            name = initialName
            isError = false
            errorMessage = ""
            // requestFocus can throw while the requester is not yet attached to the text field
            // inside the dialog, and runCatching lets the reset finish without focus in that case.
            runCatching { focusRequester.requestFocus() }
        }
    }
    if (visible) {
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                val emptyMessage = stringResource(Res.string.name_empty)
                val existsMessage = stringResource(Res.string.name_exists)
                TextButton(onClick = {
                    val trimmed = name.trim()
                    when {
                        // The messages are resolved during composition above because
                        // stringResource cannot be called inside the onClick lambda. The branches
                        // below are tested top to bottom.
                        trimmed.isEmpty() -> {
                            isError = true
                            errorMessage = emptyMessage
                        }
                        trimmed == initialName -> onDismiss()
                        trimmed in existingNames -> {
                            isError = true
                            errorMessage = existsMessage
                        }
                        else -> onConfirm(trimmed)
                    }
                }) {
                    Text(stringResource(Res.string.confirm))
                }
            },
            dismissButton = {
                TextButton(onClick = onDismiss) {
                    Text(stringResource(Res.string.cancel))
                }
            },
            text = {
                OutlinedTextField(
                    value = name,
                    onValueChange = {
                        name = it
                        isError = false
                        errorMessage = ""
                    },
                    isError = isError,
                    supportingText = if (isError) {
                        { Text(errorMessage) }
                    } else {
                        // There is no supporting text while no error is set, and any edit clears
                        // isError in onValueChange, so a message goes away on the next keystroke.
                        null
                    },
                    singleLine = true,
                    modifier = Modifier.focusRequester(focusRequester)
                )
            }
        )
    }
}

/**
 * The folders load once when the screen enters composition, and the state here decides which
 * panels and dialogs appear. Each path that opens the shared confirm dialog first stores a number
 * in pendingAction: 1 from the delete menu item, 2 from the selection bar, 3 from clicking an
 * unselected folder while others are selected. Confirm passes that number, the folders whose names
 * are selected and targetFolder to applyAction, then clears the selection and the target.
 */
@Composable
fun ScreenContent(viewModel: AlbumViewModel, onNavigateBack: () -> Unit) {
    val uiState by viewModel.uiState.collectAsState()
    var selectedIds by remember { mutableStateOf(emptySet<String>()) }
    // Kept as a state object as well as a delegated variable, so the same state can be passed on
    // to FileListContent while this function reads and writes it directly. pendingActionState is
    // held the same way.
    val targetFolderState = remember { mutableStateOf<AlbumFile?>(null) }
    var targetFolder by targetFolderState
    // The open folder's files that are selected; one selected file offers its deletion.
    val selectedFiles = remember { mutableStateOf<Any?>(emptySet<AlbumFile>()) }
    // Keyed on Unit, so it runs once per entry into composition and not on each recomposition.
    LaunchedEffect(Unit) {
        viewModel.loadFolders()
    }
    LaunchedEffect(selectedIds) {
        // mutableStateOf compares by equality, so when no blank ID was removed the new set equals
        // the old one. The state then does not change and this effect does not start again.
        selectedIds = selectedIds.filterTo(LinkedHashSet()) { it.isNotBlank() }
    }
    if (uiState.isProcessing) {
        // Shown for as long as uiState.isProcessing is true. Cancel only calls cancelProcessing
        // and does not hide the dialog itself.
        CancelDialog(uiState.processedCount, uiState.totalCount, onCancel = { viewModel.cancelProcessing() })
    }
    val dialogState = rememberShowStateDialogState()
    val pendingActionState = remember { mutableStateOf(1) }
    var pendingAction by pendingActionState
    val title = stringResource(Res.string.confirm_action_title)
    ShowStateDialog(
        dialogState = dialogState,
        title = title,
        onConfirm = {
            viewModel.applyAction(
                pendingAction,
                uiState.folders.filter { it.name in selectedIds },
                targetFolder
            )
            selectedIds = emptySet()
            targetFolder = null
        }
    )
    var showRenameDialog by remember { mutableStateOf(false) }
    var showCreateDialog by remember { mutableStateOf(false) }
    // Both flags drive this one dialog. On confirm, whichever flag is set decides whether the name
    // renames the album or creates a folder. Both flags are cleared after either outcome.
    // initialName is the album name in both cases.
    SelectionDialog(
        visible = showRenameDialog || showCreateDialog,
        initialName = uiState.albumName,
        existingNames = uiState.folders.map { it.name },
        onDismiss = {
            showRenameDialog = false
            showCreateDialog = false
        },
        onConfirm = { newName ->
            if (showRenameDialog) {
                viewModel.renameAlbum(uiState.albumName, newName)
            } else {
                viewModel.createFolder(newName)
            }
            showRenameDialog = false
            showCreateDialog = false
        }
    )
    val topBar = @Composable {
        Row {
            Text(text = uiState.albumName)
            DropdownList(
                items = listOf(
                    DropdownIconItem(Icons.Default.Edit, stringResource(Res.string.rename)) {
                        showRenameDialog = true
                    },
                    DropdownIconItem(Icons.Default.Refresh, stringResource(Res.string.refresh)) {
                        viewModel.loadFolders()
                    },
                    DropdownIconItem(Icons.Default.Delete, stringResource(Res.string.delete)) {
                        pendingAction = 1
                        dialogState.show()
                    }
                ),
                icon = Icons.Default.MoreVert
            )
        }
    }
    // Side panels take 80% of the screen width, at most 320 dp
    var panelWidth = (ScreenMetrics.current.widthDp * 0.8).toInt()
    // For example, a 360 dp wide screen gives 288 dp, while a 500 dp screen gives 400 dp and is
    // capped to 320.
    if (panelWidth > 320) {
        panelWidth = 320
    }
    val createFolderPanel = @Composable {
        TextButton(onClick = { showCreateDialog = true }, modifier = Modifier.width(panelWidth.dp)) {
            Text(stringResource(Res.string.new_folder))
        }
    }
    val sortPanel = @Composable {
        TextButton(onClick = { viewModel.sortFolders() }, modifier = Modifier.width(panelWidth.dp)) {
            Text(stringResource(Res.string.sort))
        }
    }
    // remember keeps one notifier and the last refresh time across recompositions.
    val notifier = remember<Notifier> { DefaultNotifier() }
    var lastRefreshTime by remember { mutableStateOf(0L) }
    val scope = rememberCoroutineScope()
    val onRefresh: () -> Unit = {
        scope.launch {
            // The time is stamped before loadFolders is called, so the notifier receives the
            // moment the refresh started.
            lastRefreshTime = System.currentTimeMillis()
            viewModel.loadFolders()
            notifier.notify(lastRefreshTime)
        }
    }
    // Photos go up to the open folder.
    val uploadPanel = @Composable {
        // Only placed in the layout when uiState.currentPath is not empty.
        TextButton(onClick = { viewModel.uploadPhotos() }, modifier = Modifier.width(panelWidth.dp)) {
            Text(stringResource(Res.string.upload))
        }
    }
    val refreshPanel = @Composable {
        TextButton(onClick = onRefresh, modifier = Modifier.width(panelWidth.dp)) {
            Text(stringResource(Res.string.refresh))
        }
    }
    // Used when folders exist, with refresh and sort side by side. compactLayout takes its place
    // when the folder list is empty, stacking create and refresh instead.
    val wideLayout = @Composable {
        Row {
            refreshPanel()
            sortPanel()
        }
    }
    val compactLayout = @Composable {
        Column {
            createFolderPanel()
            refreshPanel()
        }
    }
    val selectionBar = @Composable {
        Row {
            // Shows how many folder names are selected. Its delete button sets pendingAction to 2
            // before opening the confirm dialog.
            Text("${selectedIds.size}")
            TextButton(onClick = {
                pendingAction = 2
                dialogState.show()
            }) {
                Text(stringResource(Res.string.delete))
            }
        }
    }
    val folderList = @Composable {
        LazyColumn {
            // A click opens the folder when nothing is selected and deselects it when it is
            // already selected. Otherwise it makes the folder the target and asks for confirmation
            // with pendingAction 3.
            items(uiState.folders) { folder ->
                FolderItem(folder = folder, onClick = {
                    if (selectedIds.isEmpty()) {
                        viewModel.openFolder(folder)
                    } else if (folder.name in selectedIds) {
                        selectedIds = selectedIds - folder.name
                    } else {
                        targetFolder = folder
                        pendingAction = 3
                        dialogState.show()
                    }
                })
            }
            // The open folder's files, three to a row with their previews (FileListContent, as the album's rows are).
            items(uiState.files.chunked(3)) { row ->
                FileListContent((panelWidth - 20) / 3f, row, selectedFiles, viewModel, dialogState, targetFolderState as t0, pendingActionState as t0)(this, currentComposer, 0)
            }
        }
    }
    AlbumScaffold(
        state = viewModel.scaffoldState,
        topBar = topBar,
        content = {
            Column {
                // An empty folder list shows create and refresh stacked; otherwise refresh and
                // sort sit in a row.
                if (uiState.folders.isEmpty()) compactLayout() else wideLayout()
                folderList()
                // The bottom controls depend on the selection. With nothing selected, the create
                // panel, the upload panel when a path is set, and the refresh panel appear. With
                // any selection, only the selection bar appears.
                if (selectedIds.isEmpty()) {
                    createFolderPanel()
                    if (uiState.currentPath.isNotEmpty()) uploadPanel()
                    refreshPanel()
                } else {
                    selectionBar()
                }
            }
        }
    )
}
