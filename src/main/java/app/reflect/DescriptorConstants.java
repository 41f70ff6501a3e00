/*
 * Holds one shared ValueHolder built with 7, exposed to every implementer as DEFAULT.
 */
package app.reflect;

public interface DescriptorConstants {

   ValueHolder DEFAULT = new ValueHolder(7);
}
