package app.model2;

public final class UserMessageCompanion {

  /**
   * Returns the shared UserMessageSerializer instance, the same object on every call.
   */
  public final bj.c_2 serializer() {
    return UserMessageSerializer.INSTANCE;
  }
}
