package app.gemini.textgeneration;

public final class RangeInfo {
    public final bj.c_2 serializer() {
        // Supplies the shared GenerateContentResponseSerializer instance, not a new one per call.
        return GenerateContentResponseSerializer.INSTANCE;
    }
}
