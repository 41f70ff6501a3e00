package app.mapping;

import java.util.Map;

/**
 * Combines a raw Map with Kotlin's marker of a mapped type (KMappedMarker) and adds no members of its own.
 */
public interface MetadataMap extends Map, kotlin.jvm.internal.markers.KMappedMarker
{
}
