package app.gemini.textgeneration;

public final class PathInfo {
    public final bj.c_2 serializer() {
        // Supplies the shared InlineDataPartSerializer instance, not a new one per call.
        return InlineDataPartSerializer.INSTANCE;
    }
}
