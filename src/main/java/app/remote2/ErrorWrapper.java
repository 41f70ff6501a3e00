/*
 * A ClientEvent that carries an exception. Its equality and hash code follow the wrapped
 * exception.
 */
package app.remote2;

public final class ErrorWrapper extends ClientEvent {
    public final Exception throwable;

    public ErrorWrapper(Exception exc) {
        this.throwable = exc;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorWrapper)) {
            return false;
        }
        // Throwable keeps Object's identity equality, so unless a subclass overrides it, two
        // wrappers match only when they hold the same exception instance.
        return this.throwable.equals(((ErrorWrapper) obj).throwable);
    }

    @Override
    public final int hashCode() {
        return this.throwable.hashCode();
    }

    @Override
    public final String toString() {
        return "Error(throwable=" + this.throwable + ")";
    }
}
