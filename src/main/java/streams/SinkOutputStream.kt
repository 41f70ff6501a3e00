package streams

import java.io.OutputStream
import sinks.LogTags

/** A buffered sink as an OutputStream (kind 2 of the stream adapters that R8 merged). */
class SinkOutputStream(private val sink: LogTags, private val kind: Int) : OutputStream() {
    override fun write(b: Int) {
        sink.writeByte(b)
    }

    override fun write(data: ByteArray, offset: Int, byteCount: Int) {
        sink.write(data.copyOfRange(offset, offset + byteCount))
    }

    override fun flush() = sink.flush()

    override fun close() = sink.close()

    override fun toString() = "$sink.outputStream()"
}
