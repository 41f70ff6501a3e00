/*
 * Holds six captured values and runs one of three bodies picked by kind when invoked with one
 * receiver. For each settings section, kind 0 adds an optional header, an optional description and
 * one entry per item to the b0.g_2 receiver, then adds a footer once at the end. Kind 1 adds album
 * entries chosen from the fields of the AlbumUiState held in first. Any other kind places each
 * measured child through z.p_2.b. As in SettingsComposable, each constructor stores its arguments
 * in a slot order that invoke must read back unchanged.
 */
package app.settings

import album.AlbumUiState
import app.actions.FeatureCardContent
import app.actions.GridRowContent
import app.album.AlbumComposables
import app.album.AlbumItemContent
import app.album.AlbumItemType
import app.album.AlbumViewModel
import app.album.FileListContent
import app.dispatch3.RowScopeWeight
import app.display.DisplayInfo
import app.focus2.FocusSectionManager
import app.focus2.NeighborSections
import app.items.ListItemContent
import app.settings.model2.SettingItemJson
import app.settings.model2.SettingSectionJson
import kotlin.jvm.internal.Ref

/** Lazy list content for the settings and album lists, and child placement for a row or column layout. */
class SettingsLazyContent : Function1<Any?, Any?> {
    /**
     * 0 and 1 select their own branches; 2 uses the else branch.
     */
    val kind: Int
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val fifth: Any?
    val sixth: Any?

    constructor(
        fileColors: RowScopeWeight,
        viewModel: AlbumViewModel,
        uiState: z0.t0,
        fileOptions: z0.t0,
        itemClick: z0.t0,
        selectedFiles: z0.t0,
    ) {
        kind = 1
        first = uiState
        second = viewModel
        third = fileOptions
        fourth = fileColors
        fifth = itemClick
        sixth = selectedFiles
    }

    constructor(
        sections: List<*>,
        focusManager: FocusSectionManager,
        dpadSections: List<*>,
        itemCounter: Ref.IntRef,
        rowState: GridRowContent,
        focusedIndex: z0.z0_2,
    ) {
        // focusManager is stored in third and dpadSections in second; invoke reads the same slots.
        kind = 0
        first = sections
        third = focusManager
        second = dpadSections
        fourth = itemCounter
        fifth = rowState
        sixth = focusedIndex
    }

    constructor(
        placeables: Array<l2.h1_2?>,
        measurables: List<*>,
        measureScope: l2.t0,
        mainAxisPosition: Ref.IntRef,
        crossAxisPosition: Ref.IntRef,
        measurePolicy: z.r_2,
    ) {
        // measurables goes into first and placeables into second.
        kind = 2
        second = placeables
        first = measurables
        third = measureScope
        fourth = mainAxisPosition
        fifth = crossAxisPosition
        sixth = measurePolicy
    }

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val sections = first as List<*>
                val sharedState = third as FocusSectionManager
                val navState = second as List<*>
                val itemPositionCounter = fourth as Ref.IntRef
                val composable = fifth as GridRowContent
                val dialogs = sixth as z0.z0_2
                val itemSpacing = p1 as b0.g_2
                sections.forEachIndexed { _, element ->
                    val section = element as SettingSectionJson
                    // Read once per section, so every item of a section gets the same value.
                    val focusedIndex = dialogs.h()
                    // counter is the number of items in earlier sections; e.g. sections of 3 and 2
                    // items give the second section counter 3, and its items get indexes 0 and 1.
                    val counter = itemPositionCounter.element
                    // dpadSections needs at least two NeighborSections: index 0 goes to ordinary
                    // items and index 1 to feature cards.
                    val gridSection = navState[0] as NeighborSections
                    val featureSection = navState[1] as NeighborSections
                    if (section.title.length > 0) {
                        val header = ListItemContent(5, section)
                        b0.g_2.m(itemSpacing, h1.g_2(header, true, -1585197412))
                    }
                    val description = section.description
                    // Any non-null description adds a text entry, even when the title was empty.
                    if (description != null) {
                        val text = TextContent(description, 0)
                        b0.g_2.m(itemSpacing, h1.g_2(text, true, -201171551))
                    }
                    section.items.forEachIndexed { itemIndex, fileIndex ->
                        val jsonItem = fileIndex as SettingItemJson
                        // A feature_card item adds composable.items.size entries in one call, all
                        // drawn by FeatureCardContent, instead of one SettingCardItem entry.
                        if (jsonItem.type == "feature_card") {
                            val size = composable.items.size
                            val key = io.ktor.client.plugins.auth.providers.b_2(16, composable)
                            val card = FeatureCardContent(composable, n1.o_2.b, sharedState, featureSection)
                            val content = h1.g_2(card, true, -136006238)
                            itemSpacing.b.a(size, b0.f_2(key, b0.q_2.n, content))
                        } else {
                            val item = SettingCardItem(itemIndex, counter, sharedState, gridSection, focusedIndex, jsonItem)
                            b0.g_2.m(itemSpacing, h1.g_2(item, true, 736050522))
                        }
                    }
                    // Advances by the full item count, feature cards included, after this
                    // section's items are built.
                    itemPositionCounter.element += section.items.size
                }
                // The footer is added once, after every section.
                b0.g_2.m(itemSpacing, SettingsComposables.footer)
                return Unit
            }

            1 -> {
                val pinPadDot1 = first as z0.t0
                val remoteFilesState = second as AlbumViewModel
                val onFileOptions = third as z0.t0
                val fileColors = fourth as RowScopeWeight
                val onItemClick = fifth as z0.t0
                val selectedFiles = sixth as z0.t0
                val lz = p1 as b0.g_2
                // The header is always added; the checks below each read the current AlbumUiState
                // and may add more entries.
                val header = ListItemContent(7, pinPadDot1)
                b0.g_2.m(lz, h1.g_2(header, true, 58932549))
                // Example: name "a", url "" and two items gives the header, noUrlItem and two
                // album item entries; a non-empty url skips the item entries and adds
                // emptyFilesItem or file rows.
                if ((pinPadDot1.value as AlbumUiState).name.length > 0 && (pinPadDot1.value as AlbumUiState).url.length == 0) {
                    b0.g_2.m(lz, AlbumComposables.noUrlItem)
                }
                if ((pinPadDot1.value as AlbumUiState).name.length > 0 && (pinPadDot1.value as AlbumUiState).url.length > 0) {
                    val picker = ListItemContent(8, remoteFilesState)
                    b0.g_2.m(lz, h1.g_2(picker, true, 1331391383))
                }
                if ((pinPadDot1.value as AlbumUiState).url.length == 0 && (pinPadDot1.value as AlbumUiState).items.isNotEmpty()) {
                    val items = (pinPadDot1.value as AlbumUiState).items
                    val size = items.size
                    val contentType = AlbumItemType(items, 0)
                    val itemContent = AlbumItemContent(items, 0, remoteFilesState)
                    val content = h1.g_2(itemContent, true, 2039820996)
                    lz.b.a(size, b0.f_2(null, contentType, content))
                }
                if ((pinPadDot1.value as AlbumUiState).url.length > 0 && (pinPadDot1.value as AlbumUiState).files.isEmpty()) {
                    b0.g_2.m(lz, AlbumComposables.emptyFilesItem)
                }
                if ((pinPadDot1.value as AlbumUiState).url.length > 0 && (pinPadDot1.value as AlbumUiState).files.isNotEmpty()) {
                    // Three files per row, with 20 left for the gaps
                    val itemWidthMax = ((DisplayInfo.current.width - 20) / 3).toFloat()
                    // chunked(3) makes rows of at most three; seven files give rows of 3, 3 and 1.
                    // With a width of 1000, itemWidthMax is 980 / 3 = 326 after integer division,
                    // then 326.0.
                    for (rowItems in (pinPadDot1.value as AlbumUiState).files.chunked(3)) {
                        val row = FileListContent(itemWidthMax, rowItems, onFileOptions, remoteFilesState, fileColors, onItemClick, selectedFiles)
                        b0.g_2.m(lz, h1.g_2(row, true, 616901525))
                    }
                }
                return Unit
            }

            else -> {
                val placeables = second as Array<l2.h1_2?>
                val measurables = first as List<*>
                val measureScope: l2.r_2 = third as l2.t0
                val mainAxisPosition = fourth as Ref.IntRef
                val crossAxisPosition = fifth as Ref.IntRef
                val measurePolicy = sixth as z.r_2
                val placementScope = p1 as l2.g1_2
                var index = 0
                // placeables and measurables are paired by index, so measurables needs at least as
                // many entries; a null placeable fails the cast.
                for (placeable in placeables) {
                    // Every placeable gets the same two position values, since nothing in this
                    // loop changes either IntRef.
                    z.p_2.b(
                        placementScope,
                        placeable as l2.h1_2,
                        measurables[index] as l2.q0_2,
                        measureScope.layoutDirection,
                        mainAxisPosition.element,
                        crossAxisPosition.element,
                        measurePolicy.a
                    )
                    index++
                }
                return Unit
            }
        }
    }
}
