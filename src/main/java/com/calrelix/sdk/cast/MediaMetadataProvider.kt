package com.calrelix.sdk.cast

import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri

class MediaMetadataProvider {
    suspend fun getResolution(path: String): MediaResolution? {
        val context = AppContext.get

        val uri: Uri? = if (path.startsWith("content://")) Uri.parse(path) else null

        // Try MediaMetadataRetriever first (supports content URIs and file paths)
        val retriever = MediaMetadataRetriever()
        var retResolution: MediaResolution? = null
        try {
            if (uri != null) {
                retriever.setDataSource(context, uri)
            } else {
                retriever.setDataSource(path)
            }
            val wStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
            val hStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
            val w = wStr?.toIntOrNull()
            val h = hStr?.toIntOrNull()
            // Missing, non-numeric or non-positive values leave retResolution null, so the image
            // fallback runs.
            if (w != null && h != null && w > 0 && h > 0) {
                retResolution = com.calrelix.sdk.cast.MediaResolution(w, h)
            }
        } catch (_: Exception) {
            // Ignore: will try BitmapFactory below
        } finally {
            // Release runs even on failure, and its own errors are swallowed.
            try { retriever.release() } catch (_: Exception) {}
        }

        if (retResolution != null) return retResolution

        // Fallback: BitmapFactory decodeBounds (fast path that doesn't allocate the bitmap)
        return try {
            // inJustDecodeBounds fills outWidth and outHeight without allocating pixels; on
            // undecodable input they stay -1, so null is returned.
            val opts = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            if (uri != null) {
                context.contentResolver.openInputStream(uri).use { input ->
                    BitmapFactory.decodeStream(input, null, opts)
                }
            } else {
                BitmapFactory.decodeFile(path, opts)
            }
            val w = opts.outWidth
            val h = opts.outHeight
            if (w > 0 && h > 0) com.calrelix.sdk.cast.MediaResolution(w, h) else null
        } catch (_: Exception) {
            null
        }
    }
}
