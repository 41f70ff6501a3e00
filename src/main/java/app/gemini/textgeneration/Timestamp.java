package app.gemini.textgeneration;

public final class Timestamp {
    public final bj.c_2 serializer() {
        // Supplies the shared GeminiModelSerializer instance, not a new one per call.
        return GeminiModelSerializer.INSTANCE;
    }
}
