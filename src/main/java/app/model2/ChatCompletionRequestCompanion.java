/*
 * Returns the shared ChatCompletionRequestSerializer instance as this companion's kotlinx
 * serializer.
 */
package app.model2;

public final class ChatCompletionRequestCompanion {

  public final kotlinx.serialization.KSerializer serializer() {
    return ChatCompletionRequestSerializer.INSTANCE;
  }
}
