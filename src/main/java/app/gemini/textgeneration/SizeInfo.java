/*
 * Returns the shared TextPartSerializer.INSTANCE as the KSerializer from serializer().
 */
package app.gemini.textgeneration;

public final class SizeInfo {
    public final kotlinx.serialization.KSerializer serializer() {
        return TextPartSerializer.INSTANCE;
    }
}
