/*
 * Status type for parse failures; shared PARSE_FAILED instance carries code 4001.
 */
package app.errors;

public final class ParseError extends StatusCode {
    public static final ParseError PARSE_FAILED = new ParseError(4001, "Failed to parse data");

    public ParseError(int code, String message) {
        super(code, message);
    }
}
