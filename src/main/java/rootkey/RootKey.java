/*
 * Key type whose instances all compare equal, share one constant hash and print as _root_.
 */
package rootkey;

public final class RootKey {

    @Override
    public String toString() {
        return "_root_";
    }

    @Override
    public int hashCode() {
        return -1466499394;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof RootKey);
    }
}
