package app.gemini.textgeneration;

/**
 * The with attribute and Companion both lead to PartSerializer; keep them matching.
 */
@bj.j_2(with = PartSerializer.class)
public interface TokenSerializable {
    PayloadCompanion Companion = PayloadCompanion.instance;
}
