/*
 * Gives lock-guarded access to one file path on a FileSystem. The path and a lazily opened
 * buffered source are handed out only while the handle is open. close marks the handle closed,
 * then closes the buffered source and the extra resource given at construction. A single lock
 * object serializes these steps, so getBufferedSource returns the same source on every call until
 * close.
 */
package app.image;

import codec.ArrayEncoder;

import convert.DataConverter;

import streams.BufferedSource;
import streams.FileSystem;
import streams.Path;
import streams.RealBufferedSource;

import util.Closeables;

public final class FileHandleImpl implements FileHandle {
    public RealBufferedSource bufferedSource;
    /**
     * Read and written only while holding lock. Once set to true, it is never reset.
     */
    public boolean closed;
    public final FileSystem fileSystem;
    public final String label;
    public final Object lock;
    public final Path path;
    public final AutoCloseable resource;

    public FileHandleImpl(Path path, FileSystem fileSystem, String str, AutoCloseable autoCloseable) {
        this.path = path;
        this.fileSystem = fileSystem;
        this.label = str;
        this.resource = autoCloseable;
        this.lock = new Object();
    }

    @Override
    public final ArrayEncoder getPayload() {
        // This handle carries no metadata payload, so this always returns null.
        return null;
    }

    @Override
    public final Path getPath() {
        Path current;
        synchronized (this.lock) {
            // After close, any request for the path throws IllegalStateException("closed").
            if (this.closed) {
                throw new IllegalStateException("closed");
            }
            current = this.path;
        }
        return current;
    }

    @Override
    public final void close() {
        synchronized (this.lock) {
            // closed is set before anything is closed, so the handle stays unusable even if a
            // close below throws.
            this.closed = true;
            RealBufferedSource bufferedSource = this.bufferedSource;
            if (bufferedSource != null) {
                try {
                    bufferedSource.close();
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                    // checked failures while closing are ignored
                }
            }
            AutoCloseable resource = this.resource;
            if (resource != null) {
                try {
                    Closeables.close(resource);
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                    // checked failures while closing are ignored
                }
            }
        }
    }

    @Override
    public final FileSystem getFileSystem() {
        // Unlike the path and source accessors, this does not check closed and still works after
        // close.
        return this.fileSystem;
    }

    @Override
    public final Path getResolvedPath() {
        // The resolved path is the stored path itself, with the same closed check.
        return getPath();
    }

    @Override
    public final BufferedSource getBufferedSource() {
        synchronized (this.lock) {
            if (this.closed) {
                throw new IllegalStateException("closed");
            }
            RealBufferedSource current = this.bufferedSource;
            // Returning the first source opened means every caller shares one buffer and one read
            // position.
            if (current != null) {
                return current;
            }
            // The file is opened on first request while the lock is held, so two threads cannot
            // open it twice.
            RealBufferedSource buffered = DataConverter.buffer(this.fileSystem.source(this.path));
            this.bufferedSource = buffered;
            return buffered;
        }
    }
}
