package app.model2;

public final class OpenAIModelCompanion {
  /**
   * Returns the shared OpenAIModelSerializer instance, the same object on every call.
   */
  public final bj.c_2 serializer() {
    return OpenAIModelSerializer.INSTANCE;
  }
}
