/*
 * Returns the shared GenerationConfigSerializer.INSTANCE as the KSerializer from serializer().
 */
package app.gemini.textgeneration;

public final class ShapeInfo {
    public final kotlinx.serialization.KSerializer serializer() {
        return GenerationConfigSerializer.INSTANCE;
    }
}
