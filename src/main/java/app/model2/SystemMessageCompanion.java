/*
 * Returns the shared SystemMessageSerializer instance as this companion's kotlinx serializer.
 */
package app.model2;

public final class SystemMessageCompanion {

  public final kotlinx.serialization.KSerializer serializer() {
    return SystemMessageSerializer.INSTANCE;
  }
}
