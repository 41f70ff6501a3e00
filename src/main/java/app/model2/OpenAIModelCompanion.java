/*
 * Returns the shared OpenAIModelSerializer instance as this companion's kotlinx serializer.
 */
package app.model2;

public final class OpenAIModelCompanion {
  public final kotlinx.serialization.KSerializer serializer() {
    return OpenAIModelSerializer.INSTANCE;
  }
}
