/*
 * Status type for unavailable resources; shared RESOURCE_UNAVAILABLE instance carries code 7002.
 */
package app.errors;

public final class ResourceUnavailableError extends StatusCode {
    public static final ResourceUnavailableError RESOURCE_UNAVAILABLE = new ResourceUnavailableError(7002, "Resource unavailable");

    public ResourceUnavailableError(int code, String message) {
        super(code, message);
    }
}
