/*
 * General resource status type; shared RESOURCE_ERROR instance carries code 7000.
 */
package app.errors;

public final class ResourceError extends StatusCode {
    public static final ResourceError RESOURCE_ERROR = new ResourceError(7000, "Resource error occurred");

    public ResourceError(int code, String message) {
        super(code, message);
    }
}
