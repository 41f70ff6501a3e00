/*
 * Binds implementers to ResponseFormatSerializer for kotlinx serialization and exposes a shared
 * companion.
 */
package app.model2;

@kotlinx.serialization.Serializable(with = ResponseFormatSerializer.class)
public interface SerializedInterface {
  SerializedInterfaceCompanion Companion = SerializedInterfaceCompanion.INSTANCE;

}
