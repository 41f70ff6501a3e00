/*
 * Marker interface that adds no members to Typesafe's ConfigMergeable.
 */
package app.config;

public interface ConfigMarker extends com.typesafe.config.ConfigMergeable {
}
