package app.album

import androidx.compose.runtime.mutableStateOf

import album.AlbumClient
import album.AlbumFile
import androidx.compose.material3.SnackbarHostState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config3.ToastState
import app.log.Logger
import app.picker.FilePicker
import app.picker.FilesPicked
import app.picker.ImageSelection
import app.platformfile.PlatformFile
import app.devicecontrol.DeviceRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** What the album screen shows: the album's folders, the open folder's files, a batch's progress and the last error. */
data class AlbumUiState(
    val currentPath: String = "",
    val folders: List<AlbumFile> = emptyList(),
    val files: List<AlbumFile> = emptyList(),
    val errorMessage: String = "",
    val isLoading: Boolean = false,
    val isDeleting: Boolean = false,
    val totalCount: Int = -1,
    val processedCount: Int = -1,
    val isCancelled: Boolean = false,
    val isUploading: Boolean = false,
    val uploadTotal: Int = -1,
    val uploadIndex: Int = -1,
) {
    /** The open folder's name. */
    val albumName get() = currentPath.substringAfterLast('/')

    /** The folder that uploads go to: the open one. */
    val albumId get() = currentPath

    /** Whether a batch of deletions runs. */
    val isProcessing get() = isDeleting
}

/**
 * The TV's album (its Tiwi file server), as the album screen browses and changes it. The server is the selected TV's
 * Tiwi service; the token is the key that the TV gave the control session.
 */
class AlbumViewModel(private val deviceRepository: DeviceRepository) : ViewModel() {
    val logTag = "ViyoAlbum"

    val uiState = MutableStateFlow(AlbumUiState())

    /** Messages for the user, shown in the screen's snackbar. */
    val toasts = Channel<ToastState>(Channel.UNLIMITED)

    val scaffoldState = SnackbarHostState()

    private var client: AlbumClient? = null

    /**
     * The client of the selected TV's album, or null when no TV with an album is selected. The album's port is the one
     * that discovery merged into the TV's entry, as its service may be found after the TV was connected.
     */
    val albumClient: AlbumClient?
        get() {
            val selected = deviceRepository.selectedDevice.value ?: return null
            val tv = (deviceRepository.discoveredDevices.value.find { it.host == selected.host } ?: selected)
                .takeIf { it.tiwiPort > 0 } ?: return null
            return client?.takeIf { it.host == tv.host && it.port == tv.tiwiPort }?.apply { token = deviceRepository.messageKey }
                ?: AlbumClient(tv.host, tv.tiwiPort, deviceRepository.messageKey).also { client = it }
        }

    /** Where the album's files are previewed: the selected TV's Tiwi server. */
    val serverIp get() = albumClient?.host
    val serverPort get() = albumClient?.port

    init {
        viewModelScope.launch { for (toast in toasts) scaffoldState.showSnackbar(toast.message) }
    }

    /** The album's messages, as the TV's album app's launch posts them. */
    val messages get() = toasts

    private val launchMutex = oi.a_2()
    private val lastLaunch = mutableStateOf<Any?>(0L)

    /**
     * Lists [path]: the album's folders at the root, a folder's files below it. With no album server on the TV, the
     * TV is asked to open its album app (at most once in 10 s).
     */
    fun navigateTo(path: String) {
        if (albumClient == null) viewModelScope.launch(block = LaunchCheckCoroutine(launchMutex, lastLaunch, this))
        viewModelScope.launch { AlbumActionCoroutine(this@AlbumViewModel, path, 2)() }
    }

    fun loadFolders() = navigateTo("")

    fun openFolder(folder: AlbumFile) = navigateTo(folder.path ?: folder.name)

    fun createFolder(name: String) {
        viewModelScope.launch { AlbumActionCoroutine(this@AlbumViewModel, name, 0)() }
    }

    /** Renames the open folder to [newName] and lists it under that name. */
    fun renameAlbum(oldName: String, newName: String) {
        viewModelScope.launch {
            val client = albumClient ?: return@launch
            val result = client.renameDirectory(uiState.value.currentPath, newName)
            result.onSuccess { ShowResultCoroutine(this@AlbumViewModel, 3)(); navigateTo(it.newPath) }
            result.exceptionOrNull()?.let { ShowErrorCoroutine(this@AlbumViewModel, it, 3)() }
        }
    }

    fun sortFolders() = uiState.update { it.copy(folders = it.folders.sortedBy(AlbumFile::name)) }

    /** Stops a batch of deletions or uploads after the one under way. */
    fun cancelProcessing() = uiState.update { it.copy(isLoading = true, isCancelled = true) }

    /** Sends [file] to the album's folder [albumId]; a failure is told. */
    suspend fun uploadFile(albumId: String, file: PlatformFile) {
        albumClient?.uploadFile(albumId, file)?.exceptionOrNull()?.let { toasts.send(ToastState(it.message ?: "")) }
    }

    fun loadAlbum(albumId: String) = navigateTo(albumId)

    /** Lets the user pick photos and uploads them to the open folder (the picked files as BranchingCollector kind 7 takes them). */
    fun uploadPhotos() {
        viewModelScope.launch {
            FilePicker.pick(ImageSelection).collect { event ->
                if (event is FilesPicked<*>) {
                    @Suppress("UNCHECKED_CAST")
                    val files = event.files as List<PlatformFile>
                    for (file in files) Logger.d(logTag) { "file $file" }
                    uploadFiles(files)
                }
            }
        }
    }

    /**
     * Does what the screen's confirmation confirmed, as LambdaAction case 5 does: (1) delete the open folder, (2) delete
     * the [selected] entries, (3) delete the [target] file alone.
     */
    fun applyAction(action: Int, selected: List<AlbumFile>, target: AlbumFile?) {
        when (action) {
            1 -> viewModelScope.launch { AlbumActionCoroutine(this@AlbumViewModel, uiState.value.currentPath, 1)() }
            2 -> viewModelScope.launch { DeleteFilesCoroutine(this@AlbumViewModel, selected)() }
            3 -> if (target != null) viewModelScope.launch { DeleteFilesCoroutine(this@AlbumViewModel, listOf(target))() }
        }
    }
}
