/*
 * Shared singleton whose serializer() fetches the instance held by ResponseFormatSerializer's
 * companion, the same serializer named on SerializedInterface.
 */
package app.model2;

public final class SerializedInterfaceCompanion {
  public static final SerializedInterfaceCompanion INSTANCE = new SerializedInterfaceCompanion();

  public final kotlinx.serialization.KSerializer serializer() {
    return ResponseFormatSerializer.Companion.getInstance();
  }
}
