package app.gemini.textgeneration;

public final class ShapeInfo {
    public final bj.c_2 serializer() {
        // Supplies the shared GenerationConfigSerializer instance, not a new one per call.
        return GenerationConfigSerializer.INSTANCE;
    }
}
