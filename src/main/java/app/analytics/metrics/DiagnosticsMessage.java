/*
 * Builds a lazy log line for one of three diagnostics calls: kind picks the call's label and the
 * payload's string form is appended to it.
 */
package app.analytics.metrics;

import app.response2.GenericResponse;

public final class DiagnosticsMessage implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final GenericResponse payload;

    public DiagnosticsMessage(GenericResponse genericResponse, int i10) {
        this.kind = i10;
        this.payload = genericResponse;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 have their own labels; any other value falls to the device info label, so
        // kind 5 gives "reportDeviceInfo return " plus the payload.
        switch (this.kind) {
            case 0:
                return "checkForNewVersion return " + this.payload;
            case 1:
                return "reportAggregatedMetric return " + this.payload;
            default:
                return "reportDeviceInfo return " + this.payload;
        }
    }
}
