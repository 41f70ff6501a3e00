/*
 * Returns the shared MarkdownSerializer instance on every serializer() call.
 */
package app.settings;

public final class AlbumInfoSerializers {
    public final bj.KSerializer2 serializer() {
        return MarkdownSerializer.INSTANCE;
    }
}
