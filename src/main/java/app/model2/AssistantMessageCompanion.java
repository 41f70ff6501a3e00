/*
 * Returns the shared AssistantMessageSerializer instance as this companion's kotlinx serializer.
 */
package app.model2;

public final class AssistantMessageCompanion {

  public final kotlinx.serialization.KSerializer serializer() {
    return AssistantMessageSerializer.INSTANCE;
  }
}
