package app.model2;

public final class SystemMessageCompanion {

  /**
   * Returns the shared SystemMessageSerializer instance, the same object on every call.
   */
  public final bj.c_2 serializer() {
    return SystemMessageSerializer.INSTANCE;
  }
}
