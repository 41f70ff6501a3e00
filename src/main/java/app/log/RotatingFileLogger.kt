/*
 * Appends formatted log entries to one file with Okio and rotates numbered backups when the next
 * entry would take the file past maxSize. currentSize is a running byte count that initialize
 * seeds from an existing file, rotate resets and each successful write increases. log holds the
 * mutex across the size check, rotation, write and size update, so concurrent entries neither
 * interleave nor race on the count. Without initialize, currentSize starts at 0 even if the file
 * already has content. Rotation is then triggered later than maxSize implies.
 */
package app.log

import app.files.MessageSupplier
import co.touchlab.kermit.LogWriter
import co.touchlab.kermit.Severity
import java.time.ZoneId
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.datetime.toKotlinTimeZone
import kotlinx.datetime.toLocalDateTime
import okio.FileSystem
import okio.Path
import okio.Path.Companion.toPath
import okio.buffer

class RotatingFileLogger(path: String, val maxSize: Long, val maxFiles: Int) : LogWriter() {
    val file: Path
    val fileSystem: FileSystem = FileSystem.SYSTEM
    val mutex = Mutex()
    /**
     * Tracks only bytes written through this instance; changes made to the file by anything else
     * are not seen until the next rotate or initialize.
     */
    var currentSize = 0L

    init {
        this.file = path.toPath()
    }

    companion object {
        // Shifts name.N files up by one and moves the current file to name.1
        fun rotate(logger: RotatingFileLogger) {
            val fileSystem = logger.fileSystem
            val path = logger.file
            val maxFiles = logger.maxFiles
            try {
                // With no parent directory, the method moves nothing and leaves currentSize as it
                // was.
                val parent = path.parent ?: return
                val name = path.name
                // The oldest slot is cleared first. With maxFiles 3, app.log.2 is deleted,
                // app.log.1 becomes app.log.2 and app.log becomes app.log.1, leaving at most two
                // backups.
                val path2: Path = parent.resolve("$name.${maxFiles - 1}")
                if (fileSystem.exists(path2)) {
                    fileSystem.delete(path2)
                }
                // Counting down means each file moves into a slot that was just emptied; with
                // maxFiles of 2 or less the loop body never runs.
                var i = maxFiles - 2
                while (i >= 1) {
                    val path3: Path = parent.resolve("$name.$i")
                    val path4: Path = parent.resolve("$name.${i + 1}")
                    if (fileSystem.exists(path3)) {
                        if (fileSystem.exists(path4)) {
                            fileSystem.delete(path4)
                        }
                        fileSystem.atomicMove(path3, path4)
                        fileSystem.delete(path3)
                    }
                    i--
                }
                if (fileSystem.exists(path)) {
                    val path5: Path = parent.resolve("$name.1")
                    if (fileSystem.exists(path5)) {
                        fileSystem.delete(path5)
                    }
                    fileSystem.atomicMove(path, path5)
                    fileSystem.delete(path)
                }
                // After a successful move the live file no longer exists, so this yields 0; on
                // failure the size is re-read from whatever remains.
                logger.currentSize = logger.fileSize(path)
            } catch (e: Exception) {
                logger.currentSize = logger.fileSize(path)
            }
        }
    }

    /**
     * Gives 0 for a missing file, an unknown size or any error.
     */
    fun fileSize(filePath: Path): Long {
        return try {
            if (!fileSystem.exists(filePath)) {
                0L
            } else {
                val bytesWritten = fileSystem.metadata(filePath).size
                bytesWritten ?: 0L
            }
        } catch (e: Exception) {
            0L
        }
    }

    /**
     * Creates the parent directory if needed and seeds currentSize from an existing file. Each
     * progress message is wrapped so a logging failure cannot stop setup. createDirectory makes
     * only the last directory, so the directory above it must already exist.
     */
    fun initialize() {
        try {
            val parent = file.parent ?: return
            val pathString = parent.toString()
            try {
                Logger2.verbose(LogRegistry.logger(), MessageSupplier(pathString, 6))
            } catch (ignored: Exception) {
            }
            if (!fileSystem.exists(parent)) {
                try {
                    fileSystem.createDirectory(parent)
                    Logger2.verbose(LogRegistry.logger(), MessageSupplier(pathString, 7))
                } catch (e: Exception) {
                    try {
                        Logger2.logThrowable(LogRegistry.logger(), e, 3, MessageSupplier(pathString, 8))
                    } catch (ignored: Exception) {
                    }
                    // The rethrow is caught by the outer handler below, so initialize itself never
                    // throws.
                    throw e
                }
            }
            if (fileSystem.exists(file)) {
                currentSize = fileSize(file)
                try {
                    Logger2.verbose(LogRegistry.logger()) { "FileLogWriter initFileLog: Log file exists, current size: $currentSize bytes" }
                } catch (ignored: Exception) {
                }
            } else {
                try {
                    Logger2.verbose(LogRegistry.logger()) { "FileLogWriter initFileLog: Log file does not exist yet, will be created on first write" }
                } catch (ignored: Exception) {
                }
            }
        } catch (e: Exception) {
            try {
                Logger2.logThrowable(LogRegistry.logger(), e, 3) { "FileLogWriter initFileLog: Exception occurred during initialization" }
            } catch (ignored: Exception) {
            }
        }
    }

    @OptIn(ExperimentalTime::class)
    override fun log(level: Severity, message: String, tag: String, throwable: Throwable?) {
        // runBlocking blocks the calling thread while waiting for the mutex; the finally below
        // releases it on every path.
        runBlocking {
            mutex.lock()
            try {
                val now = Clock.System.now()
                val instant = Instant.fromEpochSeconds(now.epochSeconds, now.nanosecondsOfSecond)
                val timestamp = instant.toLocalDateTime(ZoneId.systemDefault().toKotlinTimeZone())
                // Takes the level's first letter; e.g. Warn with tag net gives a header of the
                // local time, then W [net].
                val levelInitial = level.name.take(1)
                val header = "$timestamp $levelInitial [$tag] "
                val line = header + message
                val builder = StringBuilder()
                builder.append(line)
                builder.append("\n")
                if (throwable != null) {
                    val className = throwable::class.simpleName
                    builder.append("Exception: " + (className ?: "Unknown") + "\n")
                    val throwableMessage = throwable.message
                    builder.append("Message: " + (throwableMessage ?: "No message") + "\n")
                    for (traceLine in throwable.stackTraceToString().lines()) {
                        builder.append("  $traceLine\n")
                    }
                }
                // The builder holds the same text the sink writes below, so its UTF-8 size can be
                // checked before writing; both must stay in step or currentSize drifts. e.g.
                // maxSize 1000, currentSize 950 and a 60-byte entry give 1010, so rotation runs
                // first. The entry then goes to the new file, and the count becomes 60.
                val entrySize = builder.toString().encodeToByteArray().size.toLong()
                if (currentSize + entrySize > maxSize) {
                    rotate(this@RotatingFileLogger)
                }
                val sink = fileSystem.appendingSink(file).buffer()
                try {
                    sink.writeUtf8(line)
                    sink.writeUtf8("\n")
                    if (throwable != null) {
                        val className = throwable::class.simpleName
                        sink.writeUtf8("Exception: " + (className ?: "Unknown") + "\n")
                        val throwableMessage = throwable.message
                        sink.writeUtf8("Message: " + (throwableMessage ?: "No message") + "\n")
                        for (traceLine in throwable.stackTraceToString().lines()) {
                            sink.writeUtf8("  $traceLine\n")
                        }
                    }
                    sink.flush()
                } finally {
                    sink.close()
                }
                // Runs only after a successful write; an exception leaves the count unchanged.
                currentSize += entrySize
            } catch (e: Exception) {
                // Write failures are ignored
            } finally {
                mutex.unlock()
            }
        }
    }
}
