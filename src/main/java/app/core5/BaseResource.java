/*
 * An empty abstract base whose subclasses all become XmlEvent instances.
 */
package app.core5;

import app.config3.XmlEvent;

public abstract class BaseResource implements XmlEvent {
}
