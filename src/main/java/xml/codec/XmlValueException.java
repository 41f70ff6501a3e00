package xml.codec;

import markup.XmlNamespaceContext;

public final class XmlValueException extends XmlCodecException {
    public XmlValueException(String msg, Exception cause) {
        super(msg, cause);
    }

    /**
     * The context and the value are joined by string concatenation, so a null in either shows as
     * the text null.
     */
    public XmlValueException(Exception exc, String value, XmlNamespaceContext context) {
        super("Invalid XML value at position: " + context + ": " + value, exc);
    }
}
