/*
 * Abstract base that implements XmlComponent and adds no members of its own.
 */
package xml.codec;

import markup.XmlComponent;

public abstract class XmlNode implements XmlComponent {
}
