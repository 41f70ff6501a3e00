/*
 * Reports, as a no-argument function, whether a LinkTextState's latest layout was built for its
 * current text. Kinds 0 and 1 run a kind 2 check and give false when the state is null; kind 2
 * compares the state's text with the text in the layout's input.
 */
package app.network2

class FocusStateCheck(
    val state: LinkTextState?,
    val kind: Int
) : () -> Any {

    override operator fun invoke(): Any {
        return when (kind) {
            0 -> {
                val s = state
                if (s != null) FocusStateCheck(s, 2).invoke() as Boolean else false
            }
            1 -> {
                val s = state
                if (s != null) FocusStateCheck(s, 2).invoke() as Boolean else false
            }
            else -> {
                // True while the last layout was produced for the current text.
                val o1 = state!!
                val b = o1.text
                val value = o1.textLayoutResult
                val a1 = value?.layoutInput?.text
                b == a1
            }
        }
    }
}
