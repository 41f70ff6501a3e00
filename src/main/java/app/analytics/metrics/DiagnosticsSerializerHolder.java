/*
 * Hands out the single shared DiagnosticsSerializer instance whenever a serializer for diagnostics
 * data is requested.
 */
package app.analytics.metrics;

public final class DiagnosticsSerializerHolder {
    public final kotlinx.serialization.KSerializer serializer() {
        return DiagnosticsSerializer.INSTANCE;
    }
}
