package xml.codec;

import markup.XmlEventSource;

/**
 * Extends SerialEnvironment with a writer for the output side.
 */
public interface OutputEnvironment extends SerialEnvironment {
	public XmlEventSource getWriter();
}
