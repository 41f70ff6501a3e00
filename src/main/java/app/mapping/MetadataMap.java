package app.mapping;

import java.util.Map;

/**
 * Combines a raw Map with the ye.a_2 type and adds no members of its own.
 */
public interface MetadataMap extends Map, ye.a_2
{
}
