package app.model2;

public final class FinishReasonCompanion {
  /**
   * Returns the shared FinishReasonSerializer instance, the same object on every call.
   */
  public final bj.c_2 serializer() {
    return FinishReasonSerializer.INSTANCE;
  }
}
