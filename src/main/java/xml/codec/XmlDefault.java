package xml.codec;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Runtime-visible annotation holding a boolean flag that is true when omitted.
 */
@Retention(RetentionPolicy.RUNTIME) public @interface XmlDefault {
    boolean value() default true;
}
