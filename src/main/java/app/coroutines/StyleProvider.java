/*
 * Contract for a source that returns its style as a LinkLabelMap.
 */
package app.coroutines;

public interface StyleProvider {
    LinkLabelMap getStyle();
}
