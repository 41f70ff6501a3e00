/*
 * Buffered wrapper around an AiResult sink. Every write lands first in an in-memory AiState
 * buffer. After each write, only the complete segments are forwarded to the sink, and the partial
 * tail stays buffered. flush and close push out whatever remains, and close also closes the
 * wrapped sink.
 */
package sinks

import java.io.OutputStream
import java.nio.ByteBuffer
import streams.SinkOutputStream

internal class DragState(private val sink: AiResult) : LogTags {

  override val buffer = AiState()

  /**
   * Only close clears this flag; the write methods, emitCompleteSegments and flush check it first
   * and throw IllegalStateException once it is false.
   */
  private var open = true

  override fun write(byteCount: Long, source: AiState) {
    check(open) { "closed" }
    this.buffer.write(byteCount, source)
    emitCompleteSegments()
  }

  override fun writeUtf8(string: String): LogTags {
    check(open) { "closed" }
    this.buffer.writeUtf8(string)
    emitCompleteSegments()
    return this
  }

  fun writeDecimalLong(v: Long): LogTags {
    check(open) { "closed" }
    this.buffer.writeDecimalLong(v)
    emitCompleteSegments()
    return this
  }

  override fun write(byteString: ByteString): LogTags {
    check(open) { "closed" }
    this.buffer.write(byteString)
    emitCompleteSegments()
    return this
  }

  override fun write(source: ByteArray): LogTags {
    check(open) { "closed" }
    this.buffer.write(source)
    emitCompleteSegments()
    return this
  }

  override fun write(source: ByteBuffer): Int {
    check(open) { "closed" }
    val result = this.buffer.write(source)
    emitCompleteSegments()
    return result
  }

  override fun writeByte(b: Int): LogTags {
    check(open) { "closed" }
    this.buffer.writeByte(b)
    emitCompleteSegments()
    return this
  }

  override fun writeShort(s: Int): LogTags {
    check(open) { "closed" }
    this.buffer.writeShort(s)
    emitCompleteSegments()
    return this
  }

  override fun writeInt(i: Int): LogTags {
    check(open) { "closed" }
    this.buffer.writeInt(i)
    emitCompleteSegments()
    return this
  }

  fun emitCompleteSegments(): LogTags {
    check(open) { "closed" }
    // Forwarding only whole segments lets many small writes be batched instead of each one
    // reaching the sink.
    val byteCount = buffer.completeSegmentByteCount()
    if (byteCount > 0L) sink.write(byteCount, buffer)
    return this
  }

  override fun copyAll(source: ScrollController): Long {
    var totalBytesRead = 0L
    while (true) {
      // Reads up to 8192 bytes per pass until the source returns -1; the -1 end marker is never
      // added to the total.
      val readCount = source.read(8192L, this.buffer)
      if (readCount == -1L) break
      totalBytesRead += readCount
      emitCompleteSegments()
    }
    return totalBytesRead
  }

  override fun flush() {
    check(open) { "closed" }
    // The partial tail is written out before the sink is flushed, so no buffered bytes are left
    // behind.
    if (buffer.size > 0L) {
      sink.write(buffer.size, buffer)
    }
    sink.flush()
  }

  override fun timeout() = sink.timeout()

  override fun close() {
    // A second close call does nothing.
    if (!open) return

    // Emit buffered data to the underlying sink. If this fails, we still need
    // to close the sink.
    var fatalException: Throwable? = null
    try {
      if (buffer.size > 0L) {
        sink.write(buffer.size, buffer)
      }
    } catch (e: Throwable) {
      fatalException = e
    }

    try {
      sink.close()
    } catch (e: Throwable) {
      if (fatalException == null) fatalException = e
    }

    // The wrapper is marked closed even if the write or the close threw. The first failure is
    // rethrown, and a write failure takes precedence over a close failure.
    open = false

    if (fatalException != null) throw fatalException
  }

  override fun outputStream(): OutputStream {
    return SinkOutputStream(this, 2)
  }

  override fun isOpen() = open

  override fun toString() = "buffer($sink)"
}
