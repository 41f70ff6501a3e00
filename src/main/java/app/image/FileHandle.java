package app.image;

import codec.ArrayEncoder;

import streams.BufferedSource;
import streams.FileSystem;
import streams.Path;

/**
 * A closeable handle over a path; in FileHandleImpl the resolved path equals getPath.
 */
public interface FileHandle extends AutoCloseable {
    ArrayEncoder getPayload();

    Path getPath();

    FileSystem getFileSystem();

    Path getResolvedPath();

    BufferedSource getBufferedSource();
}
