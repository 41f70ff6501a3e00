/*
 * Returns the serializer read from NoticeCode's LazyValue, cast to KSerializer2. A holder of any
 * other type fails the cast.
 */
package app.remote2;

import app.lazy.LazyValue;

public final class NoticeCodeSerializerProvider {
    public final app.serialization.KSerializer2 serializer() {
        return (app.serialization.KSerializer2) ((LazyValue) NoticeCode.lazySerializer).getValue();
    }
}
