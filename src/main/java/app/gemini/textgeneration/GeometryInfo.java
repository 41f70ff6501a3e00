/*
 * Returns the shared UsageMetadataSerializer.INSTANCE as the KSerializer from serializer().
 */
package app.gemini.textgeneration;

public final class GeometryInfo {
    public final kotlinx.serialization.KSerializer serializer() {
        return UsageMetadataSerializer.INSTANCE;
    }
}
