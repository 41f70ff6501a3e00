package app.cast

import androidx.lifecycle.viewModelScope
import app.config2.CastSettings
import app.log.Logger2
import app.picker.EmptySelection
import app.picker.FilePicker
import app.picker.FilesPicked
import app.picker.ImageSelection
import app.picker.PickerCancelledEvent
import app.picker.PickerLoadingEvent
import app.picker.PickerStartedEvent
import app.picker.PickerType
import app.picker.SelectionRequest
import app.platformfile.PlatformFile
import app.prefs2.AppPrefs
import functions.SuspendAction
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Opens the file picker for [selection] once the media server is up for the connected TV, and hands the picked files
 * to [then]: they start empty (as SuspendBlock case 0 clears them) and what is picked is added as BranchingCollector
 * kind 0 adds it.
 */
fun CastViewModel.PickerTask(selection: PickerType, then: suspend (List<PlatformFile>) -> Unit): SuspendAction = {
    if (startServer()) {
        errorState.update { it.copy(files = emptyList()) }
        FilePicker.pick(selection).collect { event ->
            when (event) {
                PickerCancelledEvent -> println("File picker cancelled")
                is PickerStartedEvent -> println("Started picking " + event.count + " files")
                is PickerLoadingEvent -> {}
                is FilesPicked -> {
                    @Suppress("UNCHECKED_CAST")
                    errorState.update { it.copy(files = (it.files + event.files as List<PlatformFile>).distinct()) }
                    for (file in errorState.value.files) Logger2.log(logger) { "file $file" }
                    then(errorState.value.files)
                }
            }
        }
    }
}

/** The dashboard's Cast photo card: the photos picked, cast in turn as a slideshow until the cast stops. */
fun CastViewModel.castPhotos() = launchTask(PickerTask(ImageSelection) { files ->
    Logger2.verbose(logger) { "start playing photo list: " + files.size }
    scanJob?.cancel()
    scanJob = viewModelScope.launch { runIdleTimer(this, files, AppPrefs.store!!.photoCastInterval * 1000L) }
})

/** The dashboard's Cast video card (AuthTokenCoroutine case 1). */
fun CastViewModel.castVideo() = launchTask(PickerTask(EmptySelection) { FileCastCoroutine(1, it, this).run() })

/** The dashboard's Cast music card (AuthTokenCoroutine case 0). */
fun CastViewModel.castMusic() = launchTask(PickerTask(SelectionRequest(CastSettings.current.items)) { FileCastCoroutine(0, it, this).run() })
