/*
 * Returns the shared ChatCompletionSerializer instance as this companion's kotlinx serializer.
 */
package app.model2;

public final class ChatCompletionCompanion {

  public final kotlinx.serialization.KSerializer serializer() {
    return ChatCompletionSerializer.INSTANCE;
  }
}
