package app.model2;

public final class ChatCompletionCompanion {

  /**
   * Returns the shared ChatCompletionSerializer instance, the same object on every call.
   */
  public final bj.c_2 serializer() {
    return ChatCompletionSerializer.INSTANCE;
  }
}
