/*
 * Status type for resources not found; shared RESOURCE_NOT_FOUND instance carries code 7001.
 */
package app.errors;

public final class ResourceNotFoundError extends StatusCode {
    public static final ResourceNotFoundError RESOURCE_NOT_FOUND = new ResourceNotFoundError(7001, "Resource not found");

    public ResourceNotFoundError(int code, String message) {
        super(code, message);
    }
}
