/*
 * AiFeatureName.Companion holds an instance; serializer() returns AiFeatureNameSerializer.INSTANCE
 * on every call.
 */
package ai.config;

import kotlinx.serialization.KSerializer;

public final class FeatureNameSerializerHolder {
   public FeatureNameSerializerHolder() {

   }

   public final KSerializer serializer() {
      return AiFeatureNameSerializer.INSTANCE;
   }
}
