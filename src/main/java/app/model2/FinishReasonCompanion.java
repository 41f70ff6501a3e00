/*
 * Returns the shared FinishReasonSerializer instance as this companion's kotlinx serializer.
 */
package app.model2;

public final class FinishReasonCompanion {
  public final kotlinx.serialization.KSerializer serializer() {
    return FinishReasonSerializer.INSTANCE;
  }
}
