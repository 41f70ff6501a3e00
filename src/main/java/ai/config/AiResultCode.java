/*
 * Pairs a numeric result code with a message key. The static initializer keeps four of the
 * instances it creates as constants: SUCCESS (0), CLASSIFIED_EMPTY (100), RESULT_EMPTY (101) and
 * NO_AGENT (400). AiResultCodeSerializer, reached through Companion, handles serialization.
 */
package ai.config;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.Serializable;

@Serializable(with = AiResultCodeSerializer.class)
public final class AiResultCode {
   public final int code;
   public final String key;
   public static final AiResultCodeCompanion Companion = new AiResultCodeCompanion();
   public static final AiResultCode SUCCESS;
   public static final AiResultCode CLASSIFIED_EMPTY;
   public static final AiResultCode RESULT_EMPTY;
   public static final AiResultCode NO_AGENT;

   static {
      SUCCESS = new AiResultCode(0, "ai_success");
      new AiResultCode(0, "");
      new AiResultCode(1, "");
      new AiResultCode(20, "tv_asr_subtitle_no_results");
      new AiResultCode(21, "tv_asr_subtitle_error");
      CLASSIFIED_EMPTY = new AiResultCode(100, "ai_classified_empty");
      RESULT_EMPTY = new AiResultCode(101, "ai_result_empty");
      new AiResultCode(300, "ai_not_tv_command");
      NO_AGENT = new AiResultCode(400, "ai_no_agent");
      new AiResultCode(401, "ai_invalid_feature");
   }

   // Used by the generated serializer; fieldsMask flags which fields were read, both are required.
   public AiResultCode(int fieldsMask, int code, String key) {
      // A mask of 2 gives 2 & 3 = 2, not 3, so a missing field is reported with
      // AiResultCodeSerializer's descriptor.
      if (3 != (fieldsMask & 3)) {
         PluginExceptionsKt.throwMissingFieldException(fieldsMask, 3, AiResultCodeSerializer.INSTANCE.getDescriptor());
         throw null;
      }
      this.code = code;
      this.key = key;
   }

   @Override
   public final String toString() {
      return "AiResultCode(code=" + code + ", key=" + key + ")";
   }

   /**
    * Performs no checks, so any code and a null key are accepted.
    */
   public AiResultCode(int code, String key) {
      this.code = code;
      this.key = key;
   }
}
