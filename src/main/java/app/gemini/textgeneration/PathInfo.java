/*
 * Returns the shared InlineDataPartSerializer.INSTANCE as the KSerializer from serializer().
 */
package app.gemini.textgeneration;

public final class PathInfo {
    public final kotlinx.serialization.KSerializer serializer() {
        return InlineDataPartSerializer.INSTANCE;
    }
}
