/*
 * Defines a fixed set of AI feature names, each pairing a string value with a numeric id from 0 to
 * 10, built once in the static initializer and exposed as constants. Serialization goes through
 * AiFeatureNameSerializer, which Companion hands out. The same serializer's descriptor is used to
 * report missing fields when the mask-checking constructor rejects input. Only toString is
 * overridden, so two instances with equal value and id are still distinct objects.
 */
package ai.config;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.Serializable;

@Serializable(with = AiFeatureNameSerializer.class)
public final class AiFeatureName {
   public final String value;
   public final long id;
   public static final FeatureNameSerializerHolder Companion = new FeatureNameSerializerHolder();
   public static final AiFeatureName DEFAULT;
   public static final AiFeatureName CLASSIFICATION;
   public static final AiFeatureName CHAT;
   public static final AiFeatureName YOUTUBE_SEARCH;
   public static final AiFeatureName TV_CONTROL;
   public static final AiFeatureName IMAGE_GEN;
   public static final AiFeatureName PHOTO_ANALYSIS;
   public static final AiFeatureName WEATHER;
   public static final AiFeatureName PROGRAMME;
   public static final AiFeatureName INPUT_EDIT;
   public static final AiFeatureName TEXT_COMPLETED;

   static {
      DEFAULT = new AiFeatureName("default", 0L);
      CLASSIFICATION = new AiFeatureName("classification", 1L);
      CHAT = new AiFeatureName("chat", 2L);
      YOUTUBE_SEARCH = new AiFeatureName("youtube-search", 3L);
      TV_CONTROL = new AiFeatureName("tv-control", 4L);
      IMAGE_GEN = new AiFeatureName("image-gen", 5L);
      PHOTO_ANALYSIS = new AiFeatureName("photo-analysis", 6L);
      WEATHER = new AiFeatureName("weather", 7L);
      PROGRAMME = new AiFeatureName("programme", 8L);
      INPUT_EDIT = new AiFeatureName("input_edit", 9L);
      TEXT_COMPLETED = new AiFeatureName("text_completed", 10L);
   }

   public AiFeatureName(String value, long id) {
      this.value = value;
      this.id = id;
   }

   @Override
   public final String toString() {
      return "AiFeatureName(value=" + value + ", id=" + id + ")";
   }

   // Used by the generated serializer; fieldsMask flags which fields were read, both are required.
   public AiFeatureName(String value, long id, int fieldsMask) {
      // Both low bits must be set: a mask of 1 gives 1 & 3 = 1, not 3, so construction fails with
      // a missing-field exception built from the descriptor.
      if (3 != (fieldsMask & 3)) {
         PluginExceptionsKt.throwMissingFieldException(fieldsMask, 3, AiFeatureNameSerializer.INSTANCE.getDescriptor());
         throw null;
      }
      this.value = value;
      this.id = id;
   }
}
