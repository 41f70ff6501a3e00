package app.gemini.textgeneration;

public final class PayloadCompanion {
    public static final PayloadCompanion instance = new PayloadCompanion();

    public final bj.c_2 serializer() {
        // Always PartSerializer, matching the with attribute on TokenSerializable.
        return PartSerializer.INSTANCE;
    }
}
