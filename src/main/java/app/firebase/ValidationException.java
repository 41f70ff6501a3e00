/*
 * Abstract checked exception; both message-taking constructors, after calling super, hand the
 * message to v_2.d with a not-empty note, while the no-argument constructor leaves the message
 * null.
 */
package app.firebase;

import bb.v_2;

public abstract class ValidationException extends Exception {
    public ValidationException(String message) {
        super(message);
        v_2.d(message, "Detail message must not be empty");
    }

    public ValidationException(String message, Throwable cause) {
        super(message, cause);
        v_2.d(message, "Detail message must not be empty");
    }

    public ValidationException() {
    }
}
