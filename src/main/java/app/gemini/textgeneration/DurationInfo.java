package app.gemini.textgeneration;

public final class DurationInfo {
    public final bj.c_2 serializer() {
        // Supplies the shared GenerateContentRequestSerializer instance, not a new one per call.
        return GenerateContentRequestSerializer.INSTANCE;
    }
}
