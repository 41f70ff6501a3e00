/*
 * Extends the serialization environment with access to an XmlWriter for output.
 */
package xml.codec;

import nl.adaptivity.xmlutil.XmlWriter;

public interface OutputEnvironment extends SerialEnvironment {
	public XmlWriter getWriter();
}
