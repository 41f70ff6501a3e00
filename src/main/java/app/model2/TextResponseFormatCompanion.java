/*
 * Returns the shared TextResponseFormatSerializer instance as this companion's kotlinx serializer.
 */
package app.model2;

public final class TextResponseFormatCompanion {

  public final kotlinx.serialization.KSerializer serializer() {
    return TextResponseFormatSerializer.INSTANCE;
  }
}
