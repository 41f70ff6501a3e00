/*
 * Returns the shared JsonObjectSerializer instance as this companion's kotlinx serializer.
 */
package app.model2;

public final class JsonObjectCompanion {

  public final kotlinx.serialization.KSerializer serializer() {
    return JsonObjectSerializer.INSTANCE;
  }
}
