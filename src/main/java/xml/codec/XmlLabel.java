/*
 * Runtime-visible annotation carrying a single required string value.
 */
package xml.codec;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME) public @interface XmlLabel {
    String value();
}
