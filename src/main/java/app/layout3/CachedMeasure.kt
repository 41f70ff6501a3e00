package app.layout3

import app.delta.DeltaHandler
import app.layout.text.LayoutUtils
import app.layout.text.TextLayoutSource

class CachedMeasure {
    @JvmField
    var cachedValue: Float = 0f
    @JvmField
    var cachedKey: Int
    @JvmField
    val source: Any

    constructor(cachedKey: Int, source: DeltaHandler) {
        this.cachedKey = cachedKey
        this.source = source
    }

    constructor(source: TextLayoutSource) {
        this.source = source
        // Keys from non-negative offsets are never -1, so the first measure always computes.
        cachedKey = -1
    }

    // Returns the horizontal position for the offset; the last value is cached under a key built from
    // the offset, the position kind and whether the offset sits on a line edge.
    fun measure(offset: Int, upstream: Boolean, cache: Boolean, primary: Boolean): Float {
        val layout = source as TextLayoutSource
        val lineEdge = if (upstream) {
            val line = LayoutUtils.offsetFor(layout.layout, offset, upstream)
            val lineStart = layout.layout.getLineStart(line)
            val lineEnd = layout.lineEndFor(line)
            offset == lineStart || offset == lineEnd
        } else {
            // Without upstream the edge lookup is skipped and the offset counts as off-edge.
            false
        }
        // Each offset gets four key slots: primary on an edge 0, primary 1, secondary on an edge
        // 2, secondary 3. For example, offset 5, secondary and off an edge gives key 23.
        val key = offset * 4 + (if (primary) (if (lineEdge) 0 else 1) else (if (lineEdge) 2 else 3))
        if (cachedKey == key) {
            return cachedValue
        }
        val value = if (primary) layout.primaryHorizontal(offset, upstream)
                    else layout.secondaryHorizontal(offset, upstream)
        if (cache) {
            cachedKey = key
            cachedValue = value
        }
        return value
    }

    // Adds the handler's result for the given delta to the stored value.
    suspend fun accumulate(delta: Float) {
        val result = (source as DeltaHandler).invoke(delta)
        cachedValue += (result as Number).toFloat()
    }
}
