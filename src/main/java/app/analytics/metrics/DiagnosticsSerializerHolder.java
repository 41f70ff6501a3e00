package app.analytics.metrics;

public final class DiagnosticsSerializerHolder {
    /**
     * Always returns the shared DiagnosticsSerializer.INSTANCE, never a new serializer.
     */
    public final bj.c_2 serializer() {
        return DiagnosticsSerializer.INSTANCE;
    }
}
