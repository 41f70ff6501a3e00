/*
 * Defines a base processor holding a start offset, an element count and a mutable print mode.
 * Subclasses supply execute, which acts on a source, node target, slot editor, change tracker and
 * cursor, and fetch, which looks up a value by index. Companion helpers build SizeSpec and
 * SizedGroup values positioned at start + count.
 */
package app.processing

import members.Member
import sizing.SizeSpec
import sizing.SizedGroup
import state.Anchor
import state.NodeTarget
import state.SlotEditor
import tracking.ChangeTracker

abstract class AbstractProcessor(
    val start: Int = 0,
    val count: Int = 0,
    var mode: Int = 0,
) {

    companion object {

        @JvmStatic
        fun createDefaultWindow(): SizeSpec {
            return SizeSpec(0, 1, 1, 0)
        }

        @JvmStatic
        fun createWindow(processor: AbstractProcessor): SizeSpec {
            // The spec begins at the end of the processor's range, so start 5 and count 3 give 8.
            // The default window begins at 0 with the same remaining arguments.
            return SizeSpec(processor.start + processor.count, 1, 1, 0)
        }

        @JvmStatic
        fun createSpan(processor: AbstractProcessor, members: Array<Member>): SizedGroup {
            return SizedGroup(processor.start + processor.count, members)
        }
    }

    abstract fun execute(source: SourceWrapper, target: NodeTarget, editor: SlotEditor, tracker: ChangeTracker, cursor: CursorAnchor)

    abstract fun fetch(index: Int): Any?

    override fun toString(): String {
        // Any mode other than 0 falls back to Any.toString.
        return when (mode) {
            0 -> {
                // mode 0 prints the concrete class name
                this::class.simpleName ?: ""
            }
            else -> {
                super.toString()
            }
        }
    }

    /**
     * The default finds no anchor and returns null; subclasses may override it.
     */
    open fun resolve(source: SourceWrapper): Anchor? {
        return null
    }
}
