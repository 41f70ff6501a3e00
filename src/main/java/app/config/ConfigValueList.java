package app.config;

import java.util.List;

/**
 * A config value that is also a list.
 */
public interface ConfigValueList extends List, ConfigValueType {
}
