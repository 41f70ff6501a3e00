/*
 * Holds an outcome as a ResultCode plus result text and a titleDisplay string, built directly or
 * by ProcessResultSerializer through the seen-mask constructor.
 */
package app.asr.model

import kotlinx.serialization.Serializable

@Serializable
public class ProcessResult {
  public val code: ResultCode

  public val result: String

  public val titleDisplay: String

  public constructor(
    seen0: Int,
    code: ResultCode?,
    result: String?,
    titleDisplay: String?,
  ) {
    // Each bit of seen0 marks one decoded element, and a clear bit restores that field's default;
    // e.g. seen0 = 6 gives DEFAULT code with the decoded result and titleDisplay.
    this.code = if (seen0 and 0x1 == 0) {
      ResultCode.DEFAULT
    } else code!!
    this.result = if (seen0 and 0x2 == 0) {
      ""
    } else result!!
    this.titleDisplay = if (seen0 and 0x4 == 0) {
      ""
    } else titleDisplay!!
  }

  /**
   * titleDisplay cannot be passed here, so it stays empty unless the value comes from decoding.
   */
  public constructor(
    code: ResultCode = ResultCode.DEFAULT,
    result: String = "",
  ) {
    this.code = code
    this.result = result
    this.titleDisplay = ""
  }

  /**
   * titleDisplay is not compared, so results that differ only in it are equal and hash alike.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ProcessResult) return false
    if (code != other.code) return false
    if (result != other.result) return false
    return true
  }

  public override fun hashCode(): Int {
    var hash = 31 * 0 + code.hashCode()
    return 31 * hash + result.hashCode()
  }

  public override fun toString(): String = "ProcessResult(" +
      "code=" +
      code +
      ", " +
      "result=" +
      result +
      ")"

  public companion object {
  }
}
