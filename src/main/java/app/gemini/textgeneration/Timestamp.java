/*
 * Returns the shared GeminiModelSerializer.INSTANCE as the KSerializer from serializer().
 */
package app.gemini.textgeneration;

public final class Timestamp {
    public final kotlinx.serialization.KSerializer serializer() {
        return GeminiModelSerializer.INSTANCE;
    }
}
