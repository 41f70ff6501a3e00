/*
 * Returns the shared InlineDataSerializer.INSTANCE as the KSerializer from serializer().
 */
package app.gemini.textgeneration;

public final class FlagInfo {
    public final kotlinx.serialization.KSerializer serializer() {
        return InlineDataSerializer.INSTANCE;
    }
}
