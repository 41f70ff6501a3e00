/*
 * Returns the shared JsonSchemaSerializer instance as this companion's kotlinx serializer.
 */
package app.model2;

public final class JsonSchemaCompanion {

  public final kotlinx.serialization.KSerializer serializer() {
    return JsonSchemaSerializer.INSTANCE;
  }
}
