/*
 * UI component variant without data: every NoneState equals every other, all hash to 0, and each
 * prints as None(message=).
 */
package app.config3;

public final class NoneState extends UiComponent {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj || (obj instanceof NoneState)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final String toString() {
        return "None(message=)";
    }
}
