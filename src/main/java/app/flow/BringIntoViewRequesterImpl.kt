package app.flow

import androidx.compose.runtime.collection.mutableVectorOf
import com.google.android.gms.internal.measurement.bringIntoView
import layout.Bounds

/**
 * Holds the currently attached [BringIntoViewRequesterNode] nodes and asks each of them in turn
 * to bring the given bounds into view.
 */
internal class BringIntoViewRequesterImpl {
    val requesters = mutableVectorOf<BringIntoViewRequesterNode>()

    /**
     * Attached nodes are asked one after another, in list order. With no attached nodes, nothing
     * happens.
     */
    suspend fun bringChildrenIntoView(childCoordinates: Bounds) {
        requesters.forEach {
            it.bringIntoView { childCoordinates }
        }
    }
}
