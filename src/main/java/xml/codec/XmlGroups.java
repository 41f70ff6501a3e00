/*
 * Runtime-visible annotation listing string values; the array has no default and must be given.
 */
package xml.codec;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME) public @interface XmlGroups {
    String[] value();
}
