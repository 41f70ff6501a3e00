package app.platformfile

import android.provider.DocumentsContract
import android.provider.OpenableColumns
import com.calrelix.sdk.cast.AppContext
import io.ktor.http.ContentType
import io.ktor.http.defaultForFileExtension
import java.io.FileInputStream
import kotlinx.io.RawSource
import kotlinx.io.asSource

/** What a picked file is: a file on the device or a content URI. */
sealed class PlatformFileValue

/** The file's path, or its URI. */
fun platformFileToString(file: PlatformFile): String = when (val value = file.value) {
    is FileWrapper -> value.file.path
    is UriWrapper -> value.uri.toString()
}

private fun UriWrapper.metadata(): UriMetadata =
    AppContext.get.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE), null, null, null)?.use {
        if (it.moveToFirst()) UriMetadata(it.getString(0), if (it.isNull(1)) null else it.getLong(1)) else null
    } ?: UriMetadata.EMPTY

private fun UriWrapper.lastModified(): Long? =
    AppContext.get.contentResolver.query(uri, null, null, null, null)?.use {
        val i = it.getColumnIndex(DocumentsContract.Document.COLUMN_LAST_MODIFIED)
        if (i >= 0 && it.moveToFirst() && !it.isNull(i)) it.getLong(i) else null
    }

/** The file's name. */
val PlatformFile.fileName: String
    get() = when (val value = value) {
        is FileWrapper -> value.file.name
        is UriWrapper -> value.metadata().displayName ?: value.uri.lastPathSegment.orEmpty()
    }

/** The extension of the file's name, without the dot; empty when it has none. */
fun PlatformFile.extension(): String = fileName.substringAfterLast('.', "")

/** The file's size in bytes; 0 when unknown. */
fun PlatformFile.size(): Long = when (val value = value) {
    is FileWrapper -> value.file.length()
    is UriWrapper -> value.metadata().size ?: 0L
}

/** The file's content. */
fun PlatformFile.openInputStream(): RawSource = when (val value = value) {
    is FileWrapper -> FileInputStream(value.file)
    is UriWrapper -> AppContext.get.contentResolver.openInputStream(value.uri) ?: error("cannot open ${value.uri}")
}.asSource()

/** What tells the file apart from others: its path or URI. */
fun PlatformFile.identity(): String = platformFileToString(this)

/** The file's version, for HTTP caching: it changes when the file is written again. */
fun PlatformFile.etag(): String {
    val modified = when (val value = value) {
        is FileWrapper -> value.file.lastModified()
        is UriWrapper -> value.lastModified() ?: value.metadata().size ?: 0L
    }
    return Integer.toHexString("${identity()}@$modified".hashCode())
}

/** The file's media type, from its URI's type or else its extension. */
fun PlatformFile.contentType(): ContentType =
    (value as? UriWrapper)?.let { AppContext.get.contentResolver.getType(it.uri) }?.let(ContentType::parse)
        ?: ContentType.defaultForFileExtension(extension())

/** A file that the user picked, as the picker gives it. */
typealias PickedFile = PlatformFile
