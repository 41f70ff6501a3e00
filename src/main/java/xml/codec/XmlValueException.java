/*
 * XML exception for bad values, built either from a plain message or from the offending value
 * together with the namespace context's string form.
 */
package xml.codec;

import javax.xml.namespace.NamespaceContext;

public final class XmlValueException extends nl.adaptivity.xmlutil.XmlException {
    public XmlValueException(String msg, Exception cause) {
        super(msg, cause);
    }

    public XmlValueException(Exception exc, String value, NamespaceContext context) {
        super("Invalid XML value at position: " + context + ": " + value, exc);
    }
}
