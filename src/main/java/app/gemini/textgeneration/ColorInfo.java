/*
 * Returns the shared ContentSerializer.INSTANCE as the KSerializer from serializer().
 */
package app.gemini.textgeneration;

public final class ColorInfo {
    public final kotlinx.serialization.KSerializer serializer() {
        return ContentSerializer.INSTANCE;
    }
}
