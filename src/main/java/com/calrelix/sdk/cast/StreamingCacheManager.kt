/*
 * Keeps a disk cache of processed media under one base directory, with one folder per session
 * under a video or an image subfolder. The prepare methods turn a source path, its size and a
 * config hash into a session folder and report whether the output must be built. Each prepare call
 * writes a last-used marker. The LRU cleanup later reads those markers and deletes the oldest
 * sessions until the cache fits a byte limit.
 */
package com.calrelix.sdk.cast

import kotlinx.io.buffered
import kotlinx.io.files.FileSystem
import kotlinx.io.files.Path
import java.io.IOException

class StreamingCacheManager(
    private val fileSystem: FileSystem,
    private val cacheBaseDir: Path
) {
    /**
     * Removes every session at once and leaves the base directory in place but empty.
     */
    fun clearOldCache() {
        fileSystem.deleteRecursively(cacheBaseDir)
        fileSystem.createDirectories(cacheBaseDir)
    }

    /**
     * Holds the path of the playlist or image output and whether the caller must generate it
     * before use.
     */
    data class SessionResult(
        val m3u8Path: String,
        val needsProcessing: Boolean
    )

    /**
     * Walks the tree recursively and adds up file sizes; a path that no longer exists counts as 0.
     */
    private fun calculateDirectorySize(path: Path): Long {
        val meta = fileSystem.metadataOrNull(path) ?: return 0L
        return if (meta.isDirectory) {
            fileSystem.list(path).sumOf { calculateDirectorySize(it) }
        } else {
            meta.size
        }
    }

    /**
     * The same path, size and config always give the same id, so a repeated request maps to the
     * existing folder.
     */
    private fun generateSessionId(path: String, size: Long, configHash: Int): String {
        return md5(path + "-" + size + "-" + configHash)
    }

    // The marker file holds the last access time in milliseconds, little-endian
    private fun getLastUsed(path: Path): Long? {
        return if (fileSystem.exists(path)) {
            try {
                fileSystem.source(path).buffered().use { 
                    java.lang.Long.reverseBytes(it.readLong())
                }
            } catch (e: IOException) { null }
        } else null
    }

    /**
     * Overwrites the marker with the current time, byte-reversed to match the little-endian read.
     */
    private fun updateLastUsed(path: Path) {
        fileSystem.sink(path).buffered().use { 
            it.writeLong(java.lang.Long.reverseBytes(System.currentTimeMillis()))
        }
    }

    fun prepareVideoSession(sourcePath: String, outputConfig: FileStreamingConfig): SessionResult {
        val sourceSize = if (sourcePath.startsWith("content://")) 0L else fileSystem.metadataOrNull(Path(sourcePath))?.size ?: throw Exception("Source file missing")
        val sessionId = generateSessionId(sourcePath, sourceSize, outputConfig.hashCode())
        
        val videoCacheDir = Path(cacheBaseDir, "video", sessionId)
        val m3u8 = Path(videoCacheDir, "index.m3u8")
        val markerFile = Path(videoCacheDir, ".last_used")
        
        // The cache is reused only when the playlist exists and at least one .ts segment sits
        // beside it, so a playlist alone is treated as incomplete.
        if (fileSystem.exists(m3u8)) {
            val segments = fileSystem.list(videoCacheDir).filter { it.name.endsWith(".ts") }
            if (segments.isNotEmpty()) {
                updateLastUsed(markerFile)
                return SessionResult(m3u8.toString(), needsProcessing = false)
            }
        }

        // Partial output is discarded so that processing starts in an empty folder.
        fileSystem.deleteRecursively(videoCacheDir)
        fileSystem.createDirectories(videoCacheDir)
        updateLastUsed(markerFile)
        return SessionResult(m3u8.toString(), needsProcessing = true)
    }

    fun prepareImageSession(sourcePath: String, outputConfig: ImageScaleConfig): SessionResult {
        val sourceSize = if (sourcePath.startsWith("content://")) 0L else fileSystem.metadataOrNull(Path(sourcePath))?.size ?: throw Exception("Source file missing")
        val sessionId = generateSessionId(sourcePath, sourceSize, outputConfig.hashCode())
        
        val imageCacheDir = Path(cacheBaseDir, "image", sessionId)
        // The output name follows the config format; for example, format png gives index.png.
        val indexM3u8 = Path(imageCacheDir, "index.${outputConfig.format}")
        val markerFile = Path(imageCacheDir, ".last_used")

        // Unlike video, the single output file alone counts as a cache hit.
        if (fileSystem.exists(indexM3u8)) {
            updateLastUsed(markerFile)
            return SessionResult(indexM3u8.toString(), needsProcessing = false)
        }

        fileSystem.deleteRecursively(imageCacheDir)
        fileSystem.createDirectories(imageCacheDir)
        updateLastUsed(markerFile)
        return SessionResult(indexM3u8.toString(), needsProcessing = true)
    }

    fun performLruCleanup(maxCacheSizeBytes: Long) {
        fileSystem.createDirectories(Path(streamingDirectory))
        // The sessions sit one level down, in the video and image folders.
        val entries = fileSystem.list(cacheBaseDir).filter { fileSystem.metadataOrNull(it)?.isDirectory == true }.flatMap { fileSystem.list(it) }
            .mapNotNull { dir ->
                val markerPath = Path(dir, ".last_used")
                // Folders without a marker are never evicted; an unreadable marker yields 0 and
                // sorts first, so it goes before any dated session.
                if (fileSystem.metadataOrNull(markerPath) != null) {
                    Pair(dir, getLastUsed(markerPath) ?: 0L)
                } else null
            }
            .sortedBy { it.second }

        // Example: the cache holds 500 MB, the limit is 300 MB, and the oldest sessions are 150 MB
        // then 100 MB. After the first deletion 350 MB remains, after the second 250 MB, and the
        // loop stops.
        var currentSize = calculateDirectorySize(cacheBaseDir)
        
        // Evict least recently used sessions until the cache fits the limit
        entries.forEach { entry ->
            if (currentSize <= maxCacheSizeBytes) return
            // The size is measured before deletion so the running total drops by exactly what was
            // removed.
            val entrySize = calculateDirectorySize(entry.first)
            fileSystem.deleteRecursively(entry.first)
            currentSize -= entrySize
        }
    }
}
