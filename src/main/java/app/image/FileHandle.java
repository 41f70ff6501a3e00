/*
 * Describes an open file through its path, resolved path, file system, optional metadata and a
 * buffered source. It is released through AutoCloseable.
 */
package app.image;

import coil3.decode.ImageSource;

import okio.BufferedSource;
import okio.FileSystem;
import okio.Path;

public interface FileHandle extends AutoCloseable {
    ImageSource.Metadata getPayload();

    Path getPath();

    FileSystem getFileSystem();

    Path getResolvedPath();

    BufferedSource getBufferedSource();
}
