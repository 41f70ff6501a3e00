package app.picker

import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.platformfile.PlatformFile
import app.platformfile.UriWrapper
import java.util.UUID
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import results.RegistryHolder

/** What the file picker reports as it runs, as FileKit's picker states: cancelled, started, loading, picked. */
sealed class PickerEvent<out T>

object PickerCancelledEvent : PickerEvent<Nothing>()

data class PickerStartedEvent(val totalChunks: Int) : PickerEvent<Nothing>() {
    val count get() = totalChunks
}

data class PickerLoadingEvent<T>(val totalChunks: Int, val loadedFiles: T) : PickerEvent<T>()

data class FilesPicked<T>(val files: T) : PickerEvent<T>()

/** What the picker offers, as FileKit's file types: images, videos ([EmptySelection]), or files of some extensions. */
sealed class PickerType(val mimeTypes: Array<String>)

object ImageSelection : PickerType(arrayOf("image/*"))

object EmptySelection : PickerType(arrayOf("video/*"))

class SelectionRequest(extensions: List<String>) :
    PickerType(extensions.map { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it) ?: "*/*" }.distinct().toTypedArray())

/**
 * The system's document picker, opened as FileKit opens it on Android: through the result registry of the running
 * activity, which MainActivity keeps in [RegistryHolder].
 */
object FilePicker {
    /** Opens the picker for [type]; the files that the user picks come as events (ListChunkProducer), none as a cancel. */
    fun pick(type: PickerType): Flow<PickerEvent<*>> = channelFlow {
        val uris = withContext(Dispatchers.Main) {
            suspendCancellableCoroutine { continuation ->
                var launcher: ActivityResultLauncher<Array<String>>? = null
                launcher = RegistryHolder.registryRef!!.get()!!.register("picker-${UUID.randomUUID()}", ActivityResultContracts.OpenMultipleDocuments()) { picked: List<Uri> ->
                    launcher?.unregister()
                    continuation.resume(picked)
                }
                launcher.launch(type.mimeTypes)
            }
        }
        ListChunkProducer(uris.map { PlatformFile(UriWrapper(it)) })(this)
    }
}
