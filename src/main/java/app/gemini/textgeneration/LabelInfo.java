/*
 * Returns the shared CandidateSerializer.INSTANCE as the KSerializer from serializer().
 */
package app.gemini.textgeneration;

public final class LabelInfo {
    public final kotlinx.serialization.KSerializer serializer() {
        return CandidateSerializer.INSTANCE;
    }
}
