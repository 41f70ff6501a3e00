/*
 * One shared instance whose serializer() returns PartSerializer.INSTANCE; TokenSerializable
 * exposes it as Companion.
 */
package app.gemini.textgeneration;

public final class PayloadCompanion {
    public static final PayloadCompanion instance = new PayloadCompanion();

    public final kotlinx.serialization.KSerializer serializer() {
        return PartSerializer.INSTANCE;
    }
}
