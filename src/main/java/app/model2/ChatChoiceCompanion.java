package app.model2;

public final class ChatChoiceCompanion {

  /**
   * Returns the shared ChatChoiceSerializer instance, the same object on every call.
   */
  public final bj.c_2 serializer() {
    return ChatChoiceSerializer.INSTANCE;
  }
}
