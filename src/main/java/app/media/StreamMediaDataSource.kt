/*
 * Adapts an okio FileHandle to Android's MediaDataSource, passing size, positional reads and close
 * directly to the handle.
 */
package app.media

import android.media.MediaDataSource
import okio.FileHandle

class StreamMediaDataSource(
    private val source: FileHandle
) : MediaDataSource() {

    override fun getSize(): Long = source.size()

    override fun readAt(position: Long, buffer: ByteArray, offset: Int, size: Int): Int {
        return source.read(position, buffer, offset, size)
    }

    override fun close() = source.close()
}
