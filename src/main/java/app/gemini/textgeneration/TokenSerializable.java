/*
 * Serializes implementers with PartSerializer and exposes PayloadCompanion.instance as Companion.
 */
package app.gemini.textgeneration;

@kotlinx.serialization.Serializable(with = PartSerializer.class)
public interface TokenSerializable {
    PayloadCompanion Companion = PayloadCompanion.instance;
}
