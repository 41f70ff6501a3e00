/*
 * An Optional that always holds a value: isPresent is true and get returns the stored reference.
 */
package app.util.functional;

public final class Present extends Optional {
    public final Object reference;

    public Present(Object reference) {
        this.reference = reference;
    }

    @Override
    public Object get() {
        return reference;
    }

    @Override
    public boolean isPresent() {
        return true;
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof Present) {
            Present other = (Present) object;
            return reference.equals(other.reference);
        }
        return false;
    }

    @Override
    public int hashCode() {return 1502476572 + reference.hashCode();}

    @Override
    public String toString() {return "Optional.of(" + reference + ")";}
}
