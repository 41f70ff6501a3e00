/*
 * Runtime-visible annotation holding a boolean flag that is true when omitted.
 */
package xml.codec;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME) public @interface XmlFlag {
    boolean value() default true;
}
