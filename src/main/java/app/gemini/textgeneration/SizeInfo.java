package app.gemini.textgeneration;

public final class SizeInfo {
    public final bj.c_2 serializer() {
        // Supplies the shared TextPartSerializer instance, not a new one per call.
        return TextPartSerializer.INSTANCE;
    }
}
