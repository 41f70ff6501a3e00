/*
 * Returns the shared RoleSerializer instance as this companion's kotlinx serializer.
 */
package app.model2;

public final class RoleCompanion {

  public final kotlinx.serialization.KSerializer serializer() {
    return RoleSerializer.INSTANCE;
  }
}
