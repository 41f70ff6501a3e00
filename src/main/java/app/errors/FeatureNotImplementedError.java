/*
 * Status type for features not implemented; shared FEATURE_NOT_IMPLEMENTED instance carries code
 * 1004.
 */
package app.errors;

public final class FeatureNotImplementedError extends StatusCode {
    public static final FeatureNotImplementedError FEATURE_NOT_IMPLEMENTED = new FeatureNotImplementedError(1004, "Feature not implemented");

    public FeatureNotImplementedError(int code, String message) {
        super(code, message);
    }
}
