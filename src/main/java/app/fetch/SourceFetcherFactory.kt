/*
 * Picks a fetcher for a source object from the kind fixed at construction. Each kind casts obj to
 * one type, so a mismatched object throws ClassCastException. Raw objects such as a
 * MediaDataSource, byte array, ByteBuffer or Drawable always get a MemoryFetcher, and a Bitmap
 * gets a BitmapSource. URI kinds return a UriFetcher only when the scheme or path matches and null
 * otherwise. The trailing int passed to each fetcher differs per branch.
 */
package app.fetch

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.MediaDataSource
import app.collections.CollectionsKt
import app.media.ConfigKey
import app.media.SourceUri
import app.media.UriUtils
import app.request.WorkSpec
import app.source.BitmapSource
import app.source.Fetcher
import app.source.FetcherFactory
import app.source.UriFetcher
import java.nio.ByteBuffer

/**
 * Kinds 0 to 9 each have their own branch; any other value falls through to the android.resource
 * check.
 */
class SourceFetcherFactory(val kind: Int) : FetcherFactory {
    override fun create(
        obj: Any,
        options: WorkSpec,
        imageLoader: ConfigKey
    ): Fetcher? {
        when (kind) {
            0 -> {
                val media = obj as MediaDataSource
                return MemoryFetcher(media, options, 0)
            }
            1 -> {
                val uri = obj as SourceUri
                if (uri.scheme == "file" && CollectionsKt.firstOrNull(UriUtils.pathSegments(uri)) == "android_asset") {
                    return UriFetcher(uri, options, 0)
                }
                return null
            }
            2 -> {
                val bitmap = obj as Bitmap
                return BitmapSource(bitmap)
            }
            3 -> {
                val bytes = obj as ByteArray
                return MemoryFetcher(bytes, options, 1)
            }
            4 -> {
                val byteBuffer = obj as ByteBuffer
                return MemoryFetcher(byteBuffer, options, 2)
            }
            5 -> {
                val uri = obj as SourceUri
                if (uri.scheme == "content") {
                    return UriFetcher(uri, options, 1)
                }
                return null
            }
            6 -> {
                val uri = obj as SourceUri
                if (uri.scheme == "data") {
                    return UriFetcher(uri, options, 2)
                }
                return null
            }
            7 -> {
                val drawable = obj as Drawable
                return MemoryFetcher(drawable, options, 3)
            }
            8 -> {
                val uri = obj as SourceUri
                // Accepts a bare path such as /sdcard/a.jpg (scheme null) or a file URI, but only
                // when a path is present.
                if (uri.path != null) {
                    if (uri.scheme == "file" || uri.scheme == null) {
                        // Asset URIs are handled by the asset fetcher
                        if (!(uri.scheme == "file" && CollectionsKt.firstOrNull(UriUtils.pathSegments(uri)) == "android_asset")) {
                            return UriFetcher(uri, options, 3)
                        }
                        return null
                    }
                    return null
                }
                return null
            }
            9 -> {
                val uri = obj as SourceUri
                // The scheme must equal the whole string jar:file.
                if (uri.scheme == "jar:file") {
                    return UriFetcher(uri, options, 4)
                }
                return null
            }
            else -> {
                val uri = obj as SourceUri
                if (uri.scheme == "android.resource") {
                    return UriFetcher(uri, options, 5)
                }
                return null
            }
        }
    }
}
