package app.cast

import java.io.File
import javax.net.ssl.SSLPeerUnverifiedException

/**
 * caseIndex picks the branch. A null delegate is skipped only in cases 5, 6, 10 and 11. Every
 * other case throws on null.
 */
class SwitchAction(val caseIndex: Int, val delegate: Function0<*>?) : Function0<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (caseIndex) {
        0  -> { delegate!!.invoke(); Unit }
        1  -> { delegate!!.invoke(); Unit }
        // This cast is unchecked, so a delegate that returns something other than Int fails only
        // when the pager state reads the page count.
        2  -> androidx.compose.foundation.pager.PagerState(1, 0f, delegate as () -> Int)
        3  -> { delegate!!.invoke(); Unit }
        4  -> { delegate!!.invoke(); Unit }
        5  -> { delegate?.invoke(); Unit }
        6  -> { delegate?.invoke(); Unit }
        7  -> { delegate!!.invoke(); Unit }
        8  -> { delegate!!.invoke(); Unit }
        9  -> { delegate!!.invoke(); Unit }
        10 -> { delegate?.invoke(); Unit }
        11 -> { delegate?.invoke(); Unit }
        12 -> { delegate!!.invoke(); Unit }
        13 -> { delegate!!.invoke(); Unit }
        14 -> {
            val file = delegate!!.invoke() as File
            // Throws IllegalStateException unless the extension is exactly "preferences_pb". The
            // check is case-sensitive.
            check(file.extension == "preferences_pb") {
                "File extension for file: $file does not match required extension for Preferences file: preferences_pb"
            }
            file.absoluteFile
        }
        15 -> { delegate!!.invoke(); Unit }
        16 -> { delegate!!.invoke(); Unit }
        17 -> { delegate!!.invoke(); Unit }
        // An unverified peer yields an empty list instead of an error
        18 -> try { delegate!!.invoke() as List<*> } catch (_: SSLPeerUnverifiedException) { emptyList<Any?>() }
        else -> { delegate!!.invoke(); Unit }
    }
}
