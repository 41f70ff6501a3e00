package app.config;

/**
 * A config element that can report its plain Java value and a numeric type code.
 */
public interface ConfigValueType extends com.typesafe.config.ConfigMergeable {
    /**
     * Returns the value as a plain Java object.
     *
     * @return object unwrapped
     */
    Object unwrapped();

    /**
     * Gets the type of the value.
     *
     * @return config value type
     */
    int valueType();
}
