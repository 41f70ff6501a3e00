package app.gemini.textgeneration;

public final class LabelInfo {
    public final bj.c_2 serializer() {
        // Supplies the shared CandidateSerializer instance, not a new one per call.
        return CandidateSerializer.INSTANCE;
    }
}
