package app.model2;

public final class JsonSchemaCompanion {

  /**
   * Returns the shared JsonSchemaSerializer instance, the same object on every call.
   */
  public final bj.c_2 serializer() {
    return JsonSchemaSerializer.INSTANCE;
  }
}
