/*
 * Returns the shared VolumePercentageSerializer object on every call, typed as KSerializer2.
 */
package app.remote2;

public final class VolumePercentageSerializerProvider {
    public final app.serialization.KSerializer2 serializer() {
        return VolumePercentageSerializer.INSTANCE;
    }
}
