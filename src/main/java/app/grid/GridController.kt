package app.grid

import androidx.compose.foundation.lazy.LazyListState
import app.settings.model2.SettingItemJson
import kotlinx.coroutines.CoroutineScope

/**
 * The settings page's grid of cards: its [rows] of items, their [count], the items of each of its columns, and
 * what its cards call (their keys and content types, scrolling, focus).
 */
class GridController(
    val rows: List<List<SettingItemJson>>,
    val count: Int,
    val columnCounts: List<Int>,
    val itemId: (SettingItemJson) -> String,
    val scope: CoroutineScope,
    val scrollToItem: (Int) -> Unit,
    val listState: LazyListState,
    val focusHandler: (Int) -> Unit,
    val itemContentType: (SettingItemJson) -> String,
    val onItemFocused: (SettingItemJson) -> Unit,
)
