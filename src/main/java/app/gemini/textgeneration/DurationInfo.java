/*
 * Returns the shared GenerateContentRequestSerializer.INSTANCE as the KSerializer from
 * serializer().
 */
package app.gemini.textgeneration;

public final class DurationInfo {
    public final kotlinx.serialization.KSerializer serializer() {
        return GenerateContentRequestSerializer.INSTANCE;
    }
}
