package app.remote2;

import app.chat2.ValueProvider;
import app.lazy.LazyThreadSafetyMode;
import app.net.status.NetworkUtilsKt;
import app.serialization.Serializable;

@Serializable
public abstract class LazySerializerHolder {
    public static final CompanionSerializerProvider Companion = new CompanionSerializerProvider();
    /**
     * The Companion casts this to LazyValue and reads the serializer through getValue, so it must
     * stay a LazyValue.
     */
    public static final Object lazySerializer = NetworkUtilsKt.requestFocusOnView(LazyThreadSafetyMode.PUBLICATION, new ValueProvider(16));
}
