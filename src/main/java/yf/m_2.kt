@file:Suppress("ClassName")
@file:OptIn(ExperimentalTime::class)

package yf

import app.platformfile.FileWrapper
import app.platformfile.PlatformFile
import app.platformfile.contentType
import app.platformfile.extension
import app.platformfile.fileName
import app.platformfile.platformFileToString
import app.platformfile.size
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

/** R8's facade of a picked file's getters, under the names that it gave them. */
object m_2 {
    @JvmStatic
    fun g(file: PlatformFile): String = file.fileName

    @JvmStatic
    fun i(file: PlatformFile): String = platformFileToString(file)

    @JvmStatic
    fun o(file: PlatformFile): Long = file.size()

    @JvmStatic
    fun e(file: PlatformFile): String = file.contentType().toString()

    @JvmStatic
    fun h(file: PlatformFile): String = file.extension()

    /** When the file was last written; the epoch for a content URI, which doesn't say. */
    @JvmStatic
    fun l(file: PlatformFile): Instant = Instant.fromEpochMilliseconds((file.value as? FileWrapper)?.file?.lastModified() ?: 0L)
}
