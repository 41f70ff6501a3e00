/*
 * Wraps a text value tagged with a kind. The one-argument constructor sets kind 1, and toString
 * then returns the text. The two-argument constructor sets kind 0, and toString then falls back to
 * Object.toString.
 */
package app.media2;

public final class NamedValue {

    public final String text;
    public final int kind;

    public NamedValue(String numberText) {
        this.kind = 1;
        this.text = numberText;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 1:
                return text;
            default:
                return super.toString();
        }
    }

    public NamedValue(String executableName, String exePath) {
        this.kind = 0;
        this.text = executableName;
    }

}
