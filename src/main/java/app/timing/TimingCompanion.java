package app.timing;

public final class TimingCompanion {
  /**
   * Returns the shared TimingSerializer instance, the same object on every call.
   */
  public final bj.c_2 serializer() {
    return TimingSerializer.INSTANCE;
  }
}
