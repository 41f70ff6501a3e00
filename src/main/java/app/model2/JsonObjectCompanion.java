package app.model2;

public final class JsonObjectCompanion {

  /**
   * Returns the shared JsonObjectSerializer instance, the same object on every call.
   */
  public final bj.c_2 serializer() {
    return JsonObjectSerializer.INSTANCE;
  }
}
