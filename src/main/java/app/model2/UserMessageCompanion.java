/*
 * Returns the shared UserMessageSerializer instance as this companion's kotlinx serializer.
 */
package app.model2;

public final class UserMessageCompanion {

  public final kotlinx.serialization.KSerializer serializer() {
    return UserMessageSerializer.INSTANCE;
  }
}
