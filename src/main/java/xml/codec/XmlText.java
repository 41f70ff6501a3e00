/*
 * Annotation carrying one required string; lacking a Retention, it is not visible to runtime
 * reflection.
 */
package xml.codec;

public @interface XmlText {
    public String value();
}
