/*
 * Returns the shared ChatChoiceSerializer instance as this companion's kotlinx serializer.
 */
package app.model2;

public final class ChatChoiceCompanion {

  public final kotlinx.serialization.KSerializer serializer() {
    return ChatChoiceSerializer.INSTANCE;
  }
}
