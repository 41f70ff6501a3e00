package sinks

import java.io.Closeable
import java.io.Flushable
import java.io.OutputStream
import java.nio.ByteBuffer
import java.nio.channels.WritableByteChannel
import okio.Buffer
import okio.Timeout

/** okio's byte string, under the name that the copied buffered sink uses. */
typealias ByteString = okio.ByteString

/** okio's Sink: takes bytes from a buffer. */
interface AiResult : Closeable, Flushable {
    fun write(byteCount: Long, source: AiState)
    fun timeout(): Timeout
}

/** okio's Source: moves up to byteCount bytes into a buffer, -1 at its end. */
interface ScrollController {
    fun read(byteCount: Long, sink: AiState): Long
}

/** okio's BufferedSink: a sink with a buffer in front of it. */
interface LogTags : AiResult, WritableByteChannel {
    val buffer: AiState
    fun writeUtf8(string: String): LogTags
    fun write(byteString: ByteString): LogTags
    fun write(source: ByteArray): LogTags
    fun writeByte(b: Int): LogTags
    fun writeShort(s: Int): LogTags
    fun writeInt(i: Int): LogTags
    fun copyAll(source: ScrollController): Long
    fun outputStream(): OutputStream
}

/** okio's Buffer, on the served one. */
class AiState {
    private val bytes = Buffer()
    val size: Long get() = bytes.size

    fun write(byteCount: Long, source: AiState) = bytes.write(source.bytes, byteCount)
    fun write(source: ByteBuffer): Int = bytes.write(source)
    fun write(byteString: ByteString) { bytes.write(byteString) }
    fun write(source: ByteArray) { bytes.write(source) }
    fun writeUtf8(string: String) { bytes.writeUtf8(string) }
    fun writeDecimalLong(v: Long) { bytes.writeDecimalLong(v) }
    fun writeByte(b: Int) { bytes.writeByte(b) }
    fun writeShort(s: Int) { bytes.writeShort(s) }
    fun writeInt(i: Int) { bytes.writeInt(i) }
    fun completeSegmentByteCount(): Long = bytes.completeSegmentByteCount()
}
