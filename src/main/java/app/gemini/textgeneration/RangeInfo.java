/*
 * Returns the shared GenerateContentResponseSerializer.INSTANCE as the KSerializer from
 * serializer().
 */
package app.gemini.textgeneration;

public final class RangeInfo {
    public final kotlinx.serialization.KSerializer serializer() {
        return GenerateContentResponseSerializer.INSTANCE;
    }
}
