/*
 * Status type for business logic errors; shared BUSINESS_LOGIC instance carries code 9000.
 */
package app.errors;

public final class BusinessLogicError extends StatusCode {
    public static final BusinessLogicError BUSINESS_LOGIC = new BusinessLogicError(9000, "Business logic error occurred");

    public BusinessLogicError(int code, String message) {
        super(code, message);
    }
}
