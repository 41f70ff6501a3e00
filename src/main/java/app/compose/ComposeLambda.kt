/*
 * Packs many small UI bodies and callbacks into one Function2 class; the integer case is fixed at
 * construction, and the branch it picks reads its two captured values from fields. Most branches
 * treat the invoke arguments as a Composer and a changed-flags Int: they skip the group when the
 * composer reports nothing to render, or else emit UI through the shown helpers. Callbacks are
 * cached with rememberedValue and updateRememberedValue, so a new lambda is built only when an
 * input compares changed. Four branches do non-UI work instead: measuring a lazy item, applying a
 * scroll delta, registering a focus section and filling a text context menu.
 */
package app.compose

import android.app.RemoteAction
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.textclassifier.TextClassification
import album.AlbumFile
import app.actions.StateToggleLambda
import app.adapter.VectorImage
import app.album.AlbumViewModel
import app.album.DeferredAction
import app.album.DialogComposables
import app.anim.SlotRenderer
import app.anim.SlotState
import app.bootstrap.AppScope
import app.common.ActionDefHelper
import app.contextmenu.ContextMenuData
import app.contextmenu.ContextMenuItem
import app.contextmenu.ContextMenuScope
import app.contextmenu.builder.MenuBuilder
import app.contextmenu.data.ContextMenuState
import app.contextmenu.ui.ContextMenuKt
import app.contextmenu.ui.IconRenderer
import vm.DeviceViewModel
import app.devicecontrol.InputDeviceKt
import app.devicecontrol.DiscoveredDevice
import app.focus2.FocusRequesterInfo
import app.focus2.FocusSectionManager
import app.focus2.NeighborSections
import app.focus2.SectionLogMessage
import app.focus2.SectionsBuilder
import app.foundation.ContextMenuItemsLambda
import app.foundation.DisposeLambda
import app.foundation.ScrollHolder
import app.graphics.ImageAsset
import app.image.Images
import app.lambdas.ClickLambda
import app.lambdas.DataReference
import app.layout.ScaleModes
import app.layout.SubcomposeScope
import app.log.Logger2
import app.material.Button
import app.material.ColorPalette
import app.material.LocalColors
import app.material.LocalTypography
import app.config3.ProgressBarState
import app.material.SheetHost
import app.material.Text
import app.material.Typography
import app.navigation.NavEntry
import app.net.status.NetworkUtilsKt
import app.options.SelectableOption
import app.resources.IconResources
import app.runtime.Composer
import app.runtime.ComposerDefaults
import app.runtime.Effects
import app.runtime.State
import app.runtime.StateHolder
import app.runtime.internal.ComposableLambda
import app.settings.SettingsScreenKt
import app.settings.model2.SelectorOption
import app.settings.model2.SettingItemJson
import app.settings.ui.renderText
import app.settings.ui2.ScaffoldKt
import app.sizing.RowScope
import app.sizing.RowScopeWeight
import app.sizing.SizeModifiers
import app.text.TextRange
import app.text.TextRanges
import app.text.selection.ClassificationResult
import app.text.selection.ClassifierCache
import app.text.selection.SelectionManager
import app.textactions.TextActions
import app.unit.Constraints
import app.util.Preconditions
import common.models.ActionDef
import kotlin.jvm.internal.Ref
import modifier.EmptyModifier
import androidx.compose.ui.Modifier
import modifier.ZIndexElement

// Shared two-argument lambda: [caseId] selects the body, [first] and [second] hold the captured values.
class ComposeLambda : Function2<Any?, Any?, Any?> {

    /**
     * Set to 9 by the four-argument constructor and passed in by the others; values 0 to 28 pick a
     * branch in invoke, and any other value falls to the final sheet-content branch.
     */
    @JvmField
    val caseId: Int

    /**
     * Each branch casts this to the type it expects, so a case id paired with the wrong payload
     * fails with ClassCastException only when invoke runs.
     */
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    constructor(tag: Int, caseId: Int, first: Any?, second: Any?) {
        this.caseId = caseId
        this.first = first
        this.second = second
    }

    constructor(caseId: Int, first: Any?, second: Any?) {
        this.caseId = caseId
        this.first = first
        this.second = second
    }

    /**
     * Fixes the case to 9 and stores content as first and modifier as second for the
     * optional-content branch.
     */
    constructor(
        content: Function3<Any?, Any?, Any?, Any?>?,
        modifier: Modifier?,
        primaryAction: Function0<Any?>?,
        secondaryAction: Function0<Any?>?,
    ) {
        this.caseId = 9
        this.first = content
        this.second = modifier
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Stays null unless case 25 finds a cached classification whose range and text match the
        // current selection.
        var classification: TextClassification? = null
        // Base modifier for the height modifiers built in cases 7, 16, 17 and 18.
        val companion = EmptyModifier.instance
        // Sentinel compared with rememberedValue to spot a slot that holds nothing yet, so the
        // cached value is created on first composition.
        val empty = ComposerDefaults.empty
        // Loop index over the classification actions in case 25.
        var i = 0
        val unit = Unit
        when (caseId) {
            0 -> {
                val holder = first as SlotHolder
                val item = second as CachedItem
                val composer = p1 as Composer
                val changed = p2 as Int
                // This test recurs in every composer branch: bit 0 of changed is passed on, and
                // the low two bits equal to 2 make the second argument false. For example, changed
                // = 2 gives (2 and 3) == 2, so false; changed = 1 gives true.
                if (composer.shouldRender(changed and 1, (changed and 3) != 2)) {
                    val provider = holder.itemProvider.invoke() as LazyItemProvider
                    // The remembered index is tried first; if it lies past the end or now holds
                    // another key, the index is looked up by key. For example, lastIndex 5 with
                    // itemCount 5 forces getIndex(key).
                    var cursor = item.lastIndex
                    val key = item.key
                    if (cursor >= provider.itemCount() || provider.getKey(cursor) != key) {
                        cursor = provider.getIndex(key)
                        if (cursor != -1) {
                            // Saving the found index lets the next pass take the fast path; -1
                            // leaves the old index in place.
                            item.lastIndex = cursor
                        }
                    }
                    // Separate group keys for the found and missing branches keep the composer
                    // from mixing their groups when an item disappears.
                    if (cursor != -1) {
                        composer.startGroup(-1664741271)
                        LazyItemContent.item(provider, holder.stateHolder, cursor, item.key, composer, 0)
                    } else {
                        composer.startGroup(-1668376610)
                    }
                    composer.endGroup(false)
                    val changedItem = composer.changedInstance(item)
                    var effect = composer.rememberedValue()
                    // The dispose effect is rebuilt only when the item instance changes or nothing
                    // is remembered yet, and the effect is keyed on the item key.
                    if (changedItem || effect === empty) {
                        effect = DisposeLambda(2, item)
                        composer.updateRememberedValue(effect)
                    }
                    Effects.disposableEffect(key, effect as Function1<*, *>, composer)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            1 -> {
                val holder = first as SlotHolder
                val measurer = second as MeasureLambda
                val scope = p1 as SubcomposeScope
                val constraints = p2 as Constraints
                // Wraps the holder and subcompose scope in an item-measure scope, passes the raw
                // constraints value to the captured measurer and returns its result.
                return measurer.measure(ItemMeasureScope(holder, scope), constraints.value)
            }
            2 -> {
                val content = first as ComposableLambda
                val scope = second as ItemScope
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldRender(changed and 1, (changed and 3) != 2)) {
                    content.invoke(scope, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            3 -> {
                val consumed = first as Ref.FloatRef
                val holder = second as ScrollHolder
                val value = p1 as Float
                p2 as Float
                // The first argument is a running target; only the part not yet consumed is
                // scrolled, and the amount the scroll state reports as used is added. For example,
                // consumed 10 and value 25 ask for 15; if 12 is used, consumed becomes 22.
                val delta = value - consumed.element
                val used = holder.scrollState.scrollBy(delta)
                consumed.element += used
                return unit
            }
            4 -> {
                val header = first as List<*>
                val states = second as Collection<*>
                val composer = p1 as Composer
                p2 as Int
                // p2 is only cast here; the callee gets updateChangedFlags(1) as its changed
                // flags, the same pattern used by the plain forwarding cases below.
                NetworkUtilsKt.statusList(header, states, composer, Effects.updateChangedFlags(1))
                return unit
            }
            5 -> {
                val image = first as ImageAsset
                val content = second as ComposableLambda
                val composer = p1 as Composer
                p2 as Int
                ResultUtils.iconContent(image, content, composer, Effects.updateChangedFlags(1))
                return unit
            }
            6 -> {
                val manager = first as FocusSectionManager?
                val loading = second as State
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldRender(changed and 1, (changed and 3) != 2)) {
                    // A true loading state wins: it shows the indicator even when a manager
                    // exists, a null manager shows the same indicator, and only a non-null manager
                    // with loading false gets the D-pad controller for the sidebar body section.
                    if (loading.value as Boolean) {
                        composer.startGroup(-774143320)
                        ProgressBarState.indicator(null, 0L, 0.0f, 0L, 0, 0.0f, composer, 0, 63)
                        composer.endGroup(false)
                    } else if (manager == null) {
                        composer.startGroup(-774141208)
                        ProgressBarState.indicator(null, 0L, 0.0f, 0L, 0, 0.0f, composer, 0, 63)
                        composer.endGroup(false)
                    } else {
                        composer.startGroup(-774139576)
                        SettingsScreenKt.DpadController(manager, ActionDef.SIDEBAR_BODY_SECTION.sectionId, null, composer, 72)
                        composer.endGroup(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            7 -> {
                val item = first as SettingItemJson
                val onClick = second as () -> Unit
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldRender(changed and 1, (changed and 3) != 2)) {
                    val text = item.title
                    val colors = LocalColors
                    val textColor = (composer.consume(colors) as ColorPalette).foreground
                    val secondaryColor = (composer.consume(colors) as ColorPalette).subdued
                    val modifier = SizeModifiers.height(companion, 150)
                    val changedClick = composer.changed(onClick)
                    var content = composer.rememberedValue()
                    // The click wrapper is replaced only when onClick compares changed, so
                    // recomposition otherwise keeps the same ClickLambda instance.
                    if (changedClick || content === empty) {
                        content = ClickLambda(5, onClick)
                        composer.updateRememberedValue(content)
                    }
                    renderText(text, modifier, false, 40, textColor, 0L, secondaryColor, content as () -> Unit, composer, 24624)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            8 -> {
                val option = first as SelectorOption
                second as RowScope
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldRender(changed and 1, (changed and 3) != 2)) {
                    val text = option.label
                    val style = (composer.consume(LocalTypography) as Typography).body
                    val textColor = (composer.consume(LocalColors) as ColorPalette).subdued
                    var weight: Float = 1.0f
                    if (!(weight > 0.0f)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    // The label takes a row weight of 1.0, with the body style and the subdued
                    // colour.
                    Text(text, RowScopeWeight(weight, true), textColor, 0L, null, null, 0L, null, 0L, 0, false, 1, 0, style, composer, 0, 24576, 114680)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            9 -> {
                val content = first as Function3<Any?, Any?, Any?, Any?>?
                val modifier = second as Modifier?
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldRender(changed and 1, (changed and 3) != 2)) {
                    // A null content still opens and closes an empty group under its own key, so
                    // the two branches differ in the slot table only by group key.
                    if (content != null) {
                        composer.startGroup(-677535884)
                        content.invoke(modifier, composer, 0)
                        composer.endGroup(false)
                    } else {
                        composer.startGroup(-676476335)
                        composer.endGroup(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            10 -> {
                val title = first as String
                val modifier = second as Modifier
                val composer = p1 as Composer
                p2 as Int
                // This one passes updateChangedFlags(49) rather than 1, as cases 13 and 24 do.
                ScaffoldKt.title(title, modifier, composer, Effects.updateChangedFlags(49))
                return unit
            }
            11 -> {
                val state = first as ContextMenuState
                val scope = second as ContextMenuScope
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldRender(changed and 1, (changed and 3) != 2)) {
                    val changedState = composer.changed(state)
                    var data = composer.rememberedValue()
                    // The derived state reading the menu state's data is created again only when
                    // the ContextMenuState compares changed, so reading its value below tracks
                    // data changes without a new derivation on each pass.
                    if (changedState || data === empty) {
                        data = Effects.derivedStateOf(
                            DataReference(
                                0, state, ContextMenuState::class.java, "data",
                                "data()Landroidx/compose/foundation/text/contextmenu/data/TextContextMenuData;", 0, 2,
                            ),
                        )
                        composer.updateRememberedValue(data)
                    }
                    ContextMenuKt.menu(scope, (data as State).value as ContextMenuData, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            12 -> {
                val scope = first as ContextMenuScope
                val data = second as ContextMenuData
                val composer = p1 as Composer
                p2 as Int
                // Plain forwarding of a scope and a given data snapshot, with no remembered state,
                // unlike case 11.
                ContextMenuKt.menu(scope, data, composer, Effects.updateChangedFlags(1))
                return unit
            }
            13 -> {
                val renderer = first as IconRenderer
                val drawable = second as Drawable
                val composer = p1 as Composer
                p2 as Int
                renderer.draw(drawable, composer, Effects.updateChangedFlags(49))
                return unit
            }
            14 -> {
                val folders = first as List<*>
                val image = second as VectorImage
                val composer = p1 as Composer
                p2 as Int
                DialogComposables.folderList(folders, image, composer, Effects.updateChangedFlags(1))
                return unit
            }
            15 -> {
                val visible = first as StateHolder
                val message = second as StateHolder
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldRender(changed and 1, (changed and 3) != 2)) {
                    // The message is shown only while visible holds true; otherwise an empty group
                    // under its own key takes its place.
                    if (visible.value as Boolean) {
                        composer.startGroup(-919112607)
                        Text(message.value as String, null, (composer.consume(LocalColors) as ColorPalette).highlight, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138)
                        composer.endGroup(false)
                    } else {
                        composer.startGroup(-918885811)
                        composer.endGroup(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            16 -> {
                val size = first as Ref.IntRef
                val toggled = second as StateHolder
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldRender(changed and 1, (changed and 3) != 2)) {
                    val modifier = SizeModifiers.height(companion, size.element)
                    var onClick = composer.rememberedValue()
                    // Nothing is compared here, unlike case 17, so the toggle lambda is built on
                    // first composition only and reused afterwards.
                    if (onClick === empty) {
                        onClick = StateToggleLambda(toggled, 15)
                        composer.updateRememberedValue(onClick)
                    }
                    Button(onClick as () -> Unit, modifier, false, null, null, null, null, null, null, DialogComposables.toggleButtonContent, composer, 805306374, 508)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            17 -> {
                val size = first as Ref.IntRef
                val viewModel = second as AlbumViewModel
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldRender(changed and 1, (changed and 3) != 2)) {
                    val modifier = SizeModifiers.height(companion, size.element)
                    val changedViewModel = composer.changedInstance(viewModel)
                    var onClick = composer.rememberedValue()
                    // A new DeferredAction is built when the view model instance changes or the
                    // slot is empty.
                    if (changedViewModel || onClick === empty) {
                        onClick = DeferredAction(viewModel, 1)
                        composer.updateRememberedValue(onClick)
                    }
                    Button(onClick as () -> Unit, modifier, false, null, null, null, null, null, null, DialogComposables.viewModelButtonContent, composer, 805306368, 508)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            18 -> {
                val size = first as Ref.IntRef
                val onClick = second as () -> Unit
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldRender(changed and 1, (changed and 3) != 2)) {
                    // No remembering here: the captured onClick goes straight to the button.
                    Button(onClick, SizeModifiers.height(companion, size.element), false, null, null, null, null, null, null, DialogComposables.actionButtonContent, composer, 805306368, 508)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            19 -> {
                val file = first as AlbumFile
                val onDismiss = second as () -> Unit
                val composer = p1 as Composer
                p2 as Int
                DialogComposables.fileDialog(file, onDismiss, composer, Effects.updateChangedFlags(1))
                return unit
            }
            20 -> {
                val viewModel = first as AlbumViewModel
                val onDismiss = second as () -> Unit
                val composer = p1 as Composer
                p2 as Int
                DialogComposables.albumDialog(viewModel, onDismiss, composer, Effects.updateChangedFlags(1))
                return unit
            }
            21 -> {
                val manager = first as FocusSectionManager
                val requester = second as FocusRequesterInfo
                val sectionId = p1 as String
                val section = p2 as NeighborSections
                // A section that is already present and initialized is only logged; a missing or
                // not yet initialized entry is registered under sectionId with the captured
                // requester and true.
                val existing = manager.activeSections[sectionId] as FocusRequesterInfo?
                if (existing != null && existing.sectionInitialized) {
                    Logger2.log(
                        SectionsBuilder.logger,
                        SectionLogMessage(
                            sectionId,
                            existing,
                            2,
                        ),
                    )
                } else {
                    manager.registerSection(sectionId, requester, true)
                }
                return unit
            }
            22 -> {
                val option = first as SelectableOption
                val selectedId = second as String
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldRender(changed and 1, (changed and 3) != 2)) {
                    // The selected icon is used only when this option's id equals the captured
                    // selected id.
                    val painter = IconResources.painter(if (option.id == selectedId) option.selectedIcon else option.unselectedIcon, composer)
                    Images.image(painter, null, SizeModifiers.height(ZIndexElement(99.0f), 32), null, ScaleModes.standard, 0.0f, composer, 25016, 104)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            23 -> {
                val labels = first as Map<*, *>
                val option = second as SelectableOption
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldRender(changed and 1, (changed and 3) != 2)) {
                    // A label key with no entry in the map shows an empty string.
                    val label = labels[option.labelKey] as String?
                    Text(label ?: "", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            24 -> {
                val modifier = first as Modifier
                val content = second as ComposableLambda
                val composer = p1 as Composer
                p2 as Int
                ActionDefHelper.section(modifier, content, composer, Effects.updateChangedFlags(49))
                return unit
            }
            25 -> {
                val manager = first as SelectionManager
                val scope = second as AppScope
                val menu = p1 as MenuBuilder
                val context = p2 as Context
                val editable = manager.isEditable()
                val transformed = manager.transformedText()
                val text: String?
                if (transformed != null) {
                    text = transformed.text
                } else {
                    text = null
                }
                val selection = manager.selection
                val range: TextRange?
                if (selection != null) {
                    // The packed selection holds one offset in the high 32 bits and the other in
                    // the low 32 bits; each is mapped through offsetMapping and packed again. For
                    // example, (3 shl 32) or 7 maps offsets 3 and 7.
                    val packed = selection.packed
                    val mapping = manager.offsetMapping
                    val mapped = TextRanges.pack(mapping.map((packed shr 32).toInt()), mapping.map((packed and 0xFFFFFFFFL).toInt()))
                    range = TextRange(mapped)
                } else {
                    range = null
                }
                val cache = manager.classifierCache
                // Built once; every path below invokes it exactly once, so default items appear
                // exactly once in every menu.
                val addDefaultItems = ContextMenuItemsLambda(manager, scope, context, 21)
                // Classification items are considered only when text, range and a ClassifierCache
                // are all present; otherwise only default and, where possible, assist items are
                // added.
                if (text != null && range != null && cache != null && cache is ClassifierCache) {
                    val rangeValue = range.packed
                    val owner = cache.owner
                    val lock = cache.lock
                    // tryLock does not wait: when the lock is held, classification stays null and
                    // the menu falls back to default items.
                    if (lock.tryLock()) {
                        val result = cache.lastResult.value as ClassificationResult?
                        classification = if (result != null && TextRange.same(rangeValue, result.range) && text == result.text) result.classification else null
                        lock.unlock(null)
                    }
                    if (classification == null) {
                        addDefaultItems.invoke(menu)
                    } else {
                        // With actions, the item with index 0 goes before the defaults; without
                        // actions, a single item with index -1 is added only when there is an icon
                        // or label and an intent or click listener.
                        if (!classification.actions.isEmpty()) {
                            menu.items.add(ContextMenuItem(owner, classification, 0))
                        } else if ((classification.icon != null || !TextUtils.isEmpty(classification.label)) &&
                            (classification.intent != null || classification.onClickListener != null)
                        ) {
                            menu.items.add(ContextMenuItem(owner, classification, -1))
                        }
                        addDefaultItems.invoke(menu)
                        val actions: List<RemoteAction> = classification.actions
                        val size = actions.size
                        // Actions after the first are appended after the default items, each with
                        // its own index. For example, three actions give item 0 before the
                        // defaults and items 1 and 2 after them.
                        while (i < size) {
                            val action = actions[i]
                            if (i > 0) {
                                menu.items.add(ContextMenuItem(owner, classification, i))
                            }
                            i++
                        }
                    }
                    // Assist items come last in both branches and are added only when text and
                    // range exist.
                    TextActions.addAssistItems(menu, context, editable, text, range.packed)
                } else {
                    addDefaultItems.invoke(menu)
                    if (text != null && range != null) {
                        TextActions.addAssistItems(menu, context, editable, text, range.packed)
                    }
                }
                return unit
            }
            26 -> {
                val renderer = first as SlotRenderer
                val state = second as SlotState
                val composer = p1 as Composer
                p2 as Int
                // Like cases 4, 5, 12, 14 and 19 to 28, this branch ignores the incoming flags and
                // forwards updateChangedFlags(1) with its two captured values.
                renderer.render(state, composer, Effects.updateChangedFlags(1))
                return unit
            }
            27 -> {
                val device = first as DiscoveredDevice
                val onClick = second as () -> Unit
                val composer = p1 as Composer
                p2 as Int
                InputDeviceKt.deviceItem(device, onClick, composer, Effects.updateChangedFlags(1))
                return unit
            }
            28 -> {
                val viewModel = first as DeviceViewModel
                val onClick = second as () -> Unit
                val composer = p1 as Composer
                p2 as Int
                InputDeviceKt.deviceCard(viewModel, onClick, composer, Effects.updateChangedFlags(1))
                return unit
            }
            else -> {
                val host = first as SheetHost
                val entry = second as NavEntry
                val composer = p1 as Composer
                p2 as Int
                // Any case id not matched above, including values outside 0 to 28, lands here and
                // is treated as sheet content for the captured navigation entry.
                host.content(entry, composer, Effects.updateChangedFlags(1))
                return unit
            }
        }
    }
}
