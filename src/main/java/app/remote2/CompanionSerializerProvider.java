package app.remote2;

import app.lazy.LazyValue;
import app.serialization.KSerializer2;

public final class CompanionSerializerProvider {
    public final KSerializer2 serializer() {
        // The cast fails unless lazySerializer really holds a LazyValue wrapping a KSerializer2.
        return (KSerializer2) ((LazyValue) LazySerializerHolder.lazySerializer).getValue();
    }
}
