package editor.command

/** An edit that the input method asks for, applied to the editor's [CommandBuffer]. */
interface EditCommand {
    fun apply(buffer: CommandBuffer)
}

/** The text being edited with its selection and its composing region (-1 when there is none). */
class CommandBuffer(@JvmField var text: String) {
    @JvmField var selectionStart = 0
    @JvmField var selectionEnd = 0
    @JvmField var composingStart = -1
    @JvmField var composingEnd = -1

    fun setSelection(start: Int, end: Int) {
        selectionStart = start
        selectionEnd = end
    }

    fun setComposingRegion(start: Int, end: Int) {
        composingStart = start
        composingEnd = end
    }
}
