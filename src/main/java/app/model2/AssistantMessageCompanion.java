package app.model2;

public final class AssistantMessageCompanion {

  /**
   * Returns the shared AssistantMessageSerializer instance, the same object on every call.
   */
  public final bj.c_2 serializer() {
    return AssistantMessageSerializer.INSTANCE;
  }
}
