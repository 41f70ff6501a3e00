/*
 * Stateless holder whose serializer() returns ClassifierResultDataSerializer.INSTANCE on every
 * call.
 */
package ai.config;

import kotlinx.serialization.KSerializer;

public final class AiErrorSerializerHolder {
   public AiErrorSerializerHolder() {

   }

   public final KSerializer serializer() {
      return ClassifierResultDataSerializer.INSTANCE;
   }
}
