/*
 * Exposes one shared INSTANCE whose serializer() hands back ChatMessageSerializer.INSTANCE for
 * kotlinx serialization.
 */
package app.model2;

public final class NamedValueCompanion {
  public static final NamedValueCompanion INSTANCE = new NamedValueCompanion();

  public final kotlinx.serialization.KSerializer serializer() {
    return ChatMessageSerializer.INSTANCE;
  }
}
