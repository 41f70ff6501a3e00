package app.model2;

public final class ChatCompletionRequestCompanion {

  /**
   * Returns the shared ChatCompletionRequestSerializer instance, the same object on every call.
   */
  public final bj.c_2 serializer() {
    return ChatCompletionRequestSerializer.INSTANCE;
  }
}
