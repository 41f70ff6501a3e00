/*
 * General validation status type; shared VALIDATION instance carries code 8000.
 */
package app.errors;

public final class ValidationError extends StatusCode {
    public static final ValidationError VALIDATION = new ValidationError(8000, "Validation error occurred");

    public ValidationError(int code, String message) {
        super(code, message);
    }
}
