/*
 * Gathers unrelated stateless helpers on one singleton. They cover file checks on the java.io.File
 * inside yi.c_2, building pk.i byte values from base64, hex, UTF-8 or a raw array, a token scan,
 * and a text-deletion routine for an input connection. Methods do not depend on each other except
 * that deleteFile calls fileExists. No state is shared between calls.
 */
package app.core4

import android.text.Editable
import android.text.Selection
import com.google.android.gms.internal.measurement.x8_2
import com.google.android.gms.internal.measurement.y8_2
import com.google.android.gms.internal.measurement.z8_2
import app.core4.t_2
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.time.Instant
import kotlin.math.max
import kotlin.math.min

object FileOps : t_2, me.g_2, yh.a_2, yi.a_2 {
    fun fileExists(path: yi.c_2): Boolean {
        return path.a.exists()
    }

    /**
     * Missing paths and non-directories throw instead of returning empty. Each child name is
     * joined to directory through yi.e.b.
     */
    fun listDirectory(directory: yi.c_2): List<yi.c_2> {
        val file = directory.a
        if (!file.exists()) {
            throw FileNotFoundException(file.absolutePath)
        }
        if (!file.isDirectory) {
            throw IOException("Not a directory: ${file.absolutePath}")
        }
        return buildList {
            // File.list() returns null on an I/O error, and that case also yields an empty list
            // here.
            file.list()?.forEach { name ->
                add(yi.e.b(directory, name))
            }
        }
    }

    fun openInputStream(path: yi.c_2): wi.b_2 {
        return wi.b_2(FileInputStream(path.a))
    }

    /**
     * With mustExist false, a missing file is a silent no-op. An existing file that File.delete()
     * cannot remove throws in either mode.
     */
    fun deleteFile(path: yi.c_2, mustExist: Boolean) {
        val file = path.a
        val exists = fileExists(path)
        if (!exists) {
            if (mustExist) {
                throw FileNotFoundException("File does not exist: $file")
            }
            return
        }
        if (!file.delete()) {
            throw IOException("Deletion failed")
        }
    }

    /**
     * Returns null for a missing path.
     */
    fun fileMetadata(path: yi.c_2): c0.b_2? {
        val file = path.a
        if (!file.exists()) {
            return null
        }
        val isDirectory = file.isDirectory
        // Size is -1 for anything that is not a regular file, directories included.
        val size = if (file.isFile) file.length() else -1L
        val metadata = c0.b_2()
        metadata.a = isDirectory
        metadata.b = size
        return metadata
    }

    override fun a(): Any {
        x8_2.o.n.n as y8_2
        return z8_2.a.b() as Boolean
    }

    /**
     * Reports the current instant as whole epoch seconds plus the nanosecond part.
     */
    override fun d(): yh.e {
        val instant = Instant.now()
        return yh.g_2.h(instant.epochSecond, instant.nano)
    }

    // True when two or more separator tokens sit between two content tokens.
    fun hasSeparatorRun(node: sk.a_2): Boolean {
        var separatorCount = 0
        var seenContent = false
        for (child in node.a()) {
            val type = child.a
            if (type == rk.a_2.T) {
                separatorCount++
                continue
            }
            // Tokens of types d0, g0 and q0 are skipped entirely. They neither count as separators
            // nor reset the run, so a separator run can span them.
            if (type != rk.a_2.d0 && type != rk.a_2.g0 && type != rk.a_2.q0) {
                if (seenContent && separatorCount > 1) {
                    return true
                }
                separatorCount = 0
                seenContent = true
            }
        }
        return false
    }

    /**
     * The suffix check ignores case, so "A.CLASS" also returns false.
     */
    fun isNotClassFile(path: pk.x_2): Boolean {
        return !path.b().endsWith(".class", ignoreCase = true)
    }

    /**
     * Accepts both the standard alphabet ('+' and '/') and the URL-safe one ('-' and '_'). It
     * returns null on any other character, including '=' that is not at the end.
     */
    fun decodeBase64(s: String): pk.i? {
        var limit = s.length
        // Trailing padding and whitespace are cut off before decoding, so "TWE=" is decoded as
        // "TWE".
        while (limit > 0) {
            val c = s[limit - 1]
            if (c != '=' && c != '\n' && c != '\r' && c != ' ' && c != '\t') {
                break
            }
            limit--
        }
        // This is an upper bound on output size. Three chars give 18 bits, and 18 / 8 = 2 bytes.
        val outLength = (limit * 6L / 8L).toInt()
        var out = ByteArray(outLength)
        var inCount = 0
        var word = 0
        var outCount = 0
        var pos = 0
        while (pos < limit) {
            val c = s[pos].code
            val bits = when {
                // Maps 'A'-'Z' to 0-25, 'a'-'z' to 26-51 (97-71=26) and '0'-'9' to 52-61
                // (48+4=52).
                c in 65..90 -> c - 65
                c in 97..122 -> c - 71
                c in 48..57 -> c + 4
                c == 43 || c == 45 -> 62
                c == 47 || c == 95 -> 63
                // Whitespace inside the text is skipped without counting as a character.
                c == 10 || c == 13 || c == 32 || c == 9 -> {
                    pos++
                    continue
                }
                else -> return null
            }
            word = word shl 6 or bits
            inCount++
            if (inCount % 4 == 0) {
                out[outCount++] = (word shr 16).toByte()
                out[outCount++] = (word shr 8).toByte()
                out[outCount++] = word.toByte()
            }
            pos++
        }
        // Handles the leftover chars. One leftover char (6 bits) cannot form a byte, so decoding
        // fails. For "TWE", word = 19<<12|22<<6|4 = 79236; shifted left 6 and read high to low,
        // this gives bytes 77 and 97, which is "Ma".
        when (inCount % 4) {
            1 -> return null
            2 -> {
                // Two leftover chars hold 12 bits, and the top 8 of them form one byte.
                out[outCount++] = (word shl 12 shr 16).toByte()
            }
            3 -> {
                val shifted = word shl 6
                out[outCount++] = (shifted shr 16).toByte()
                out[outCount++] = (shifted shr 8).toByte()
            }
        }
        // Skipped inner whitespace leaves the array longer than needed, so it is trimmed to the
        // bytes actually written.
        if (outCount != outLength) {
            out = out.copyOf(outCount)
        }
        return pk.i(out)
    }

    fun decodeHex(s: String): pk.i {
        // An odd length throws IllegalArgumentException before any conversion.
        require(s.length % 2 == 0) { "Unexpected hex string: $s" }
        val result = ByteArray(s.length / 2)
        for (i in result.indices) {
            val high = qk.b_2.a(s[i * 2]) shl 4
            // The first char's value fills the high nibble and the second char's value is added as
            // the low nibble.
            result[i] = (qk.b_2.a(s[i * 2 + 1]) + high).toByte()
        }
        return pk.i(result)
    }

    fun encodeUtf8(s: String): pk.i {
        val byteString = pk.i(s.toByteArray(Charsets.UTF_8))
        // The result keeps the source string on p as well as its UTF-8 bytes.
        byteString.p = s
        return byteString
    }

    fun toByteString(bytes: ByteArray): pk.i {
        val length = bytes.size
        i6.x_2.i(bytes.size, 0, length)
        // Copies the whole array, so later writes to bytes do not change the result.
        return pk.i(bytes.copyOfRange(0, length))
    }

    /**
     * Deletes only when the cursor is collapsed and the range around it touches at least one
     * o4.w_2 span. The range is then widened to cover those spans completely; with no such span,
     * nothing is deleted and false is returned. Null text, negative lengths, a missing selection
     * or a non-empty selection also return false.
     */
    fun deleteSurroundingText(
        inputConnection: q4.b_2,
        editable: Editable?,
        beforeLength: Int,
        afterLength: Int,
        inCodePoints: Boolean
    ): Boolean {
        if (editable == null || beforeLength < 0 || afterLength < 0) {
            return false
        }
        var start = Selection.getSelectionStart(editable)
        var end = Selection.getSelectionEnd(editable)
        if (start == -1 || end == -1 || start != end) {
            return false
        }
        var endIndex: Int
        if (inCodePoints) {
            // Walk back over whole code points; -1 when a surrogate pair is broken.
            var remaining = max(beforeLength, 0)
            val textLength = editable.length
            var foundStart = false
            if (start >= 0 && textLength >= start && remaining >= 0) {
                var waitingHighSurrogate = false
                while (true) {
                    if (remaining == 0) {
                        foundStart = true
                        break
                    }
                    start--
                    if (start < 0) {
                        if (!waitingHighSurrogate) {
                            start = 0
                            foundStart = true
                        }
                        break
                    }
                    val c = editable[start]
                    // The last char read was a low surrogate, so the char before it must be a high
                    // surrogate to complete the pair. Anything else fails.
                    if (waitingHighSurrogate) {
                        if (!Character.isHighSurrogate(c)) {
                            break
                        }
                        remaining--
                        waitingHighSurrogate = false
                        continue
                    }
                    if (!Character.isSurrogate(c)) {
                        remaining--
                        continue
                    }
                    // Walking backwards, a high surrogate with no low surrogate after it is a
                    // broken pair.
                    if (Character.isHighSurrogate(c)) {
                        break
                    }
                    waitingHighSurrogate = true
                }
            }
            if (!foundStart) {
                start = -1
            }

            // Walk forward over whole code points; -1 when a surrogate pair is broken.
            var remainingAfter = max(afterLength, 0)
            endIndex = editable.length
            var foundEnd = false
            if (end >= 0 && endIndex >= end && remainingAfter >= 0) {
                var waitingLowSurrogate = false
                while (true) {
                    if (remainingAfter == 0) {
                        endIndex = end
                        foundEnd = true
                        break
                    }
                    if (end >= endIndex) {
                        // Running out of text is accepted unless a pair's low surrogate is still
                        // due.
                        if (!waitingLowSurrogate) {
                            foundEnd = true
                        }
                        break
                    }
                    val c = editable[end]
                    if (waitingLowSurrogate) {
                        if (!Character.isLowSurrogate(c)) {
                            break
                        }
                        remainingAfter--
                        end++
                        waitingLowSurrogate = false
                        continue
                    }
                    if (!Character.isSurrogate(c)) {
                        remainingAfter--
                        end++
                        continue
                    }
                    // Walking forwards, a low surrogate with no high surrogate before it is a
                    // broken pair.
                    if (Character.isLowSurrogate(c)) {
                        break
                    }
                    end++
                    waitingLowSurrogate = true
                }
            }
            if (!foundEnd) {
                endIndex = -1
            }
            if (start == -1 || endIndex == -1) {
                return false
            }
        } else {
            // Counts UTF-16 chars and clamps to the text bounds. With the cursor at 5 in 6 chars,
            // before 2 and after 3 give the range 3..6.
            start = max(start - beforeLength, 0)
            endIndex = min(end + afterLength, editable.length)
        }
        val spans = editable.getSpans(start, endIndex, o4.w_2::class.java)
        if (spans != null && spans.isNotEmpty()) {
            for (span in spans) {
                start = min(editable.getSpanStart(span), start)
                endIndex = max(editable.getSpanEnd(span), endIndex)
            }
            // Clamped again because span bounds can lie outside the counted range.
            val deleteStart = max(start, 0)
            val deleteEnd = min(endIndex, editable.length)
            // The batch edit makes the deletion reach the connection as a single change.
            inputConnection.beginBatchEdit()
            editable.delete(deleteStart, deleteEnd)
            inputConnection.endBatchEdit()
            return true
        }
        return false
    }
}
