/*
 * Status type for a missing required dependency; shared MISSING_DEPENDENCY instance carries code
 * 9003.
 */
package app.errors;

public final class MissingDependencyError extends StatusCode {
    public static final MissingDependencyError MISSING_DEPENDENCY = new MissingDependencyError(9003, "Required dependency missing");

    public MissingDependencyError(int code, String message) {
        super(code, message);
    }
}
