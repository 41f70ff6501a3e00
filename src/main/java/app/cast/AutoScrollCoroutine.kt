/*
 * Runs two coroutine routines that work on Compose state owned by the caller. autoScroll loops
 * until the given scope is cancelled, moving a shared index through the media list every five
 * seconds while no manual scroll is flagged. focusSection asks the FocusSectionManager to focus a
 * keyed entry, waits 300 ms, looks the entry up again and records the focus result. On a normal
 * return past the enabled check, focusSection sets isCompleted to true.
 */
package app.cast

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.device.ErrorMessage
import app.files.MessageSupplier
import app.focus2.FocusLog
import app.focus2.FocusSectionManager
import app.focus2.SectionsBuilder
import app.log.Logger2
import app.media.MediaLog
import com.google.android.gms.internal.measurement.a4_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

object AutoScrollCoroutine {
    // Moves to the next item every five seconds unless the list is being scrolled by hand.
    suspend fun autoScroll(
        scope: CoroutineScope,
        mediaList: List<Any>,
        autoPlay: Boolean,
        isScrolling: MutableState<Boolean>,
        currentIndex: MutableIntState
    ) {
        if (mediaList.isEmpty() || !autoPlay) return
        while (true) {
            // ensureActive throws once the passed scope's job is cancelled, which is the main way
            // out of this loop.
            scope.coroutineContext.ensureActive()
            if (mediaList.isEmpty()) break
            delay(5000)
            // The check is repeated after the delay so that a scope cancelled while waiting cannot
            // still move the index.
            scope.coroutineContext.ensureActive()
            if (autoPlay && !isScrolling.value && mediaList.isNotEmpty()) {
                // The index wraps with modulo: with 3 items, index 2 becomes 0.
                currentIndex.intValue = (currentIndex.intValue + 1) % mediaList.size
                Logger2.debug(MediaLog.logger, ScrollStep(currentIndex, 0))
            }
        }
    }

    // Scrolls to the section, waits briefly, then moves focus to the entry registered under the key.
    suspend fun focusSection(
        enabled: Boolean,
        manager: FocusSectionManager,
        section: SectionsBuilder,
        key: String,
        isCompleted: MutableState<Boolean>
    ) {
        if (!enabled) return
        val fullKey = FocusSectionManager.buildKey(key, section)
        val entry = manager.entries[fullKey]
        if (entry == null) {
            FocusLog.logger.warn(null, MessageSupplier(fullKey, 23))
        } else {
            a4_2.q(section) { manager.requestFocus(entry) }
        }
        // The key is rebuilt and the entry fetched again after the pause, so an entry registered
        // during the wait is still found.
        delay(300)
        val focusKey = FocusSectionManager.buildKey(key, section)
        val focusEntry = manager.entries[focusKey]
        if (focusEntry != null) {
            try {
                manager.focusedKey = focusKey
                val sectionEntry = manager.sectionEntries[a4_2.z(section)]
                // Focus is requested only when the section's own entry is absent or not already
                // focused.
                if (sectionEntry == null || !sectionEntry.isFocused) {
                    focusEntry.focusRequester.requestFocus()
                    focusEntry.isFocused = true
                    Logger2.debug(FocusLog.logger, MessageSupplier(focusKey, 25))
                }
            } catch (e: Exception) {
                // A failed focus request is logged, and hasFocused is still set below.
                Logger2.error(FocusLog.logger, ErrorMessage(focusKey, e, 5))
            }
            manager.hasFocused = true
        } else {
            Logger2.debug(FocusLog.logger, MessageSupplier(focusKey, 26))
        }
        isCompleted.value = true
    }
}
