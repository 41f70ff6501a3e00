package app.api2;

import app.model2.Transformer;

/**
 * Marker type for API services; it adds no members of its own beyond Transformer.
 */
public interface ApiService extends Transformer {
}
