package app.gemini.textgeneration;

public final class FlagInfo {
    public final bj.c_2 serializer() {
        // Supplies the shared InlineDataSerializer instance, not a new one per call.
        return InlineDataSerializer.INSTANCE;
    }
}
