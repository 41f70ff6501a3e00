package app.model2;

public final class RoleCompanion {

  /**
   * Returns the shared RoleSerializer instance, the same object on every call.
   */
  public final bj.c_2 serializer() {
    return RoleSerializer.INSTANCE;
  }
}
