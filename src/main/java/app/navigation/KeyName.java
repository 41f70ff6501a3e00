/*
 * Annotation carrying one string value, kept at runtime so reflection can read it.
 */
package app.navigation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface KeyName {
    String value();
}
