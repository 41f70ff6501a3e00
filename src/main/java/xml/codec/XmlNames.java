/*
 * Annotation carrying a required string array; lacking a Retention, it is not visible to runtime
 * reflection.
 */
package xml.codec;

public @interface XmlNames {
    String[] value();
}
