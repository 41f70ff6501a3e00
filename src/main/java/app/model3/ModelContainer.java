package app.model3;

import kotlinx.serialization.Serializable;

/** Serializable model; its companion provides the serializer. */
@Serializable
public final class ModelContainer {
    /**
     * A static companion lets callers reach the serializer as
     * ModelContainer.Companion.serializer().
     */
    public static final CompanionSerializer Companion = new CompanionSerializer();
}
