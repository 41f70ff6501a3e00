package app.remote2;

import app.lazy.LazyValue;
import kotlinx.serialization.KSerializer;

public final class CompanionSerializerProvider {
    public final KSerializer serializer() {
        // The cast fails unless lazySerializer really holds a LazyValue wrapping a KSerializer.
        return (KSerializer) ((LazyValue) LazySerializerHolder.lazySerializer).getValue();
    }
}
