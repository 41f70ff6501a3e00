/*
 * Returns the shared TimingSerializer instance as this companion's kotlinx serializer.
 */
package app.timing;

public final class TimingCompanion {
  public final kotlinx.serialization.KSerializer serializer() {
    return TimingSerializer.INSTANCE;
  }
}
