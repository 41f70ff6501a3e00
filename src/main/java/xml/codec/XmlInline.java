/*
 * Runtime-visible marker annotation with no members, so only its presence matters.
 */
package xml.codec;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME) public @interface XmlInline {
}
