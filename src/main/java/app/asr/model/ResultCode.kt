/*
 * Pairs a numeric code with a string key, both required when decoded, and keeps a fixed set of
 * predefined codes in the companion object.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.asr.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable
public class ResultCode {
  public val code: Int

  public val key: String

  public constructor(
    seen0: Int,
    code: Int,
    key: String?,
  ) {
    // Both low bits of seen0 must be set; e.g. seen0 = 1 (key missing) masks to 1, not 3, so
    // throwMissingFieldException reports the absent key before key!! is reached.
    if (3 != seen0 and 3) {
      throwMissingFieldException(seen0, 3, ResultCodeSerializer.descriptor)
    }
    this.code = code
    this.key = key!!
  }

  public constructor(code: Int, key: String) {
    this.code = code
    this.key = key
  }

  /**
   * Value equality over code and key, so a decoded code equals the companion constant with the
   * same pair; ProcessResultSerializer relies on this when comparing against DEFAULT.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ResultCode) return false
    if (code != other.code) return false
    if (key != other.key) return false
    return true
  }

  public override fun hashCode(): Int {
    var hash = 31 * 0 + code
    return 31 * hash + key.hashCode()
  }

  public override fun toString(): String = "ResultCode(" +
      "code=" +
      code +
      ", " +
      "key='" +
      key +
      "'" +
      ")"

  public companion object {
    public val DEFAULT: ResultCode = ResultCode(
      code = 0,
      key = "default",
    )

    public val ASR_RETURNED_TEXT: ResultCode = ResultCode(
      code = 1,
      key = "asr_returned_text",
    )

    public val SUBTITLE_NO_RESULTS: ResultCode = ResultCode(
      code = 20,
      key = "tv_asr_subtitle_no_results",
    )

    public val SUBTITLE_ERROR: ResultCode = ResultCode(
      code = 21,
      key = "tv_asr_subtitle_error",
    )

    private val AI_CLASSIFIED_EMPTY: ResultCode = ResultCode(
      code = 100,
      key = "ai_classified_empty",
    )

    private val DID_NOT_UNDERSTAND: ResultCode = ResultCode(
      code = 101,
      key = "ai_classified_empty",
    )

    public val NOT_TV_COMMAND: ResultCode = ResultCode(
      code = 300,
      key = "ai_not_tv_command",
    )

    private val NO_AGENT: ResultCode = ResultCode(
      code = 400,
      key = "ai_no_agent",
    )
  }
}
