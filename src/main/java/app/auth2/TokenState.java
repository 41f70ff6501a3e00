package app.auth2;

/**
 * Immutable value recording whether a token is available. Equality, hash and string form all
 * depend only on that flag.
 */
public final class TokenState {
    public final boolean isTokenAvailable;

    public TokenState(boolean isAvailable) {
        this.isTokenAvailable = isAvailable;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Instances are equal exactly when their flags match, so TokenState(true) equals any other
        // TokenState(true).
        return (obj instanceof TokenState) && this.isTokenAvailable == ((TokenState) obj).isTokenAvailable;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.isTokenAvailable);
    }

    public final String toString() {
        return "TokenState(isTokenAvailable=" + this.isTokenAvailable + ")";
    }
}
