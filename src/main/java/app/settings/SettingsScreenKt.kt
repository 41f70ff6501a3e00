/*
 * Builds the Compose settings screens: a navigation host that picks a start route, a section
 * screen that loads its items from SettingsViewModel and binds each one to a stored preference,
 * and the dialogs that AppController opens through callbacks. SettingsEntry binds navigation
 * callbacks on AppController and hosts the section and agreement routes. SettingsSection composes
 * AgreementPopupHost and ConfirmDialogs, which set more AppController callbacks, then registers
 * its focus sections and builds a GridController. Shared state runs through the AppController
 * singleton, whose callbacks are reassigned on each composition, so the last composed screen owns
 * them. The SettingsViewModel is created once in SettingsEntry and shared by every section route.
 */
package app.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.viewmodel.compose.viewModel
import zm.ManualScreen
import zm.ManualViewModel
import app.common.FocusSections
import app.common.Localization
import app.components.AgreementContent
import app.components.AppScaffold
import app.components.BackTopBar
import app.components.MessageDialog
import app.components.SettingsContent
import app.components.SettingsTopBar
import app.components.SheetBody
import app.core.AppController
import app.dialog.rememberDialogState
import app.focus.FocusSection
import app.focus2.FocusSectionManager
import app.focus.createFocusHandler
import app.grid.GridController
import app.header.HeaderBar
import app.resources.Res
import app.resources.confirm_dialog_button
import app.resources.confirm_dialog_detail
import app.resources.confirm_dialog_message
import app.resources.input_default_text
import app.resources.input_dialog_confirm
import app.resources.input_dialog_error
import app.resources.status_available
import app.resources.status_checking
import app.resources.status_failed
import app.resources.status_latest
import app.settings.items.SettingComponents
import app.settings.items.SettingOptions
import app.settings.model2.SettingItemJson
import app.storage.AppPreferencesManager
import app.settings.ui.SelectionHandler
import app.settings.ui.SettingsToggleAction
import app.theme.Dimens
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource

/**
 * Shows the header title from AppController in a full-width row and keeps the given focus section
 * registered with the manager while this composable is in the composition.
 */
@Composable
fun DpadController(
    dpadController: FocusSectionManager,
    section: FocusSection,
    modifier: Modifier = Modifier,
) {
    // Keyed on Unit, so the section is registered once on entry and unregistered only when the
    // composable leaves, not on each recomposition.
    DisposableEffect(Unit) {
        dpadController.register(section)
        onDispose { dpadController.unregister(section) }
    }
    val title = AppController.header.title.collectAsState()
    Row(
        modifier = Modifier.fillMaxSize().padding(start = Dimens.horizontalPadding / 2),
        horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The two trailing lambdas move D-pad focus to the sections before and after this one.
        HeaderBar(
            dpadController,
            section,
            title.value,
            Modifier.weight(1f),
            null,
            { dpadController.focusPrevious(section) },
            { dpadController.focusNext(section) },
        )
    }
}

/**
 * Shows an agreement under a back bar; the text comes from AppController's header state, which
 * loadAgreement fills.
 */
@Composable
fun AgreementDialog(
    agreementId: String,
    title: String,
    modifier: Modifier = Modifier,
    popUp: () -> Unit,
) {
    val agreementContent = AppController.header.agreementContent.collectAsState()
    val focusManager = AppController.focusManager
    // Keyed on agreementId, so the agreement is loaded again only when a different one is opened.
    LaunchedEffect(agreementId) {
        AppController.loadAgreement(agreementId, title)
    }
    AppScaffold(
        topBar = { BackTopBar(title, popUp) },
        content = { AgreementContent(focusManager, agreementContent.value) },
    )
}

/**
 * Owns the input dialog that AppController opens through onRequestInput, and submits the pending
 * items once the dialog is confirmed.
 */
@Composable
fun AgreementPopupHost(scope: CoroutineScope) {
    val dialogState = rememberDialogState()
    val defaultText = stringResource(Res.string.input_default_text)
    val isError = remember { mutableStateOf(false) }
    val inputText = remember { mutableStateOf("") }
    // Written by the request callback, read when the dialog is confirmed.
    var pendingItems: List<Any> by remember { mutableStateOf(emptyList()) }
    // A flag rather than a direct call from the click, so the submit runs inside a LaunchedEffect
    // tied to this composable.
    val submitRequested = remember { mutableStateOf(false) }
    // Holds the items captured at confirm time, so a later request that replaces pendingItems
    // doesn't change what is submitted.
    val submittedItems = remember { mutableStateOf(pendingItems) }
    // Reassigned on every composition; each request resets the text to the default and clears the
    // error before the dialog is shown.
    AppController.callbacks.onRequestInput = { items: List<Any> ->
        scope.launch {
            pendingItems = items
            inputText.value = defaultText
            isError.value = false
            dialogState.show()
        }
    }
    // The effect restarts whenever the flag changes; the check skips the run caused by resetting
    // it to false, and the reset lets the next confirm change it to true again.
    LaunchedEffect(submitRequested.value) {
        if (submitRequested.value) {
            AppController.submit(submittedItems.value)
            submitRequested.value = false
        }
    }
    if (dialogState.isVisible) {
        val message = inputText.value
        val confirmText = stringResource(Res.string.input_dialog_confirm)
        val errorText = if (isError.value) stringResource(Res.string.input_dialog_error) else null
        MessageDialog(
            "",
            message,
            false,
            false,
            errorText,
            confirmText,
            {
                // The items are copied before the flag is set, so the effect reads the snapshot
                // from this confirm.
                submittedItems.value = pendingItems
                submitRequested.value = true
                dialogState.hide()
            },
            { dialogState.hide() },
            128,
            0,
        )
    }
}

/**
 * Holds a confirmation dialog and an update-status dialog, and connects them to AppController
 * through onShowConfirm and onCheckStatus.
 */
@Composable
fun ConfirmDialogs() {
    val confirmMessage = stringResource(Res.string.confirm_dialog_message)
    val confirmDetail = stringResource(Res.string.confirm_dialog_detail)
    val confirmDialog = rememberDialogState()
    if (confirmDialog.isVisible) {
        val confirmButton = stringResource(Res.string.confirm_dialog_button)
        // Both buttons only hide the dialog; no other action is tied to confirming.
        MessageDialog(
            "",
            confirmMessage,
            false,
            false,
            confirmDetail,
            confirmButton,
            { confirmDialog.hide() },
            { confirmDialog.hide() },
            128,
            0,
        )
    }
    val callbacks = AppController.callbacks
    // The callback captures this composition's dialog state, so it shows the dialog of the screen
    // that last composed.
    callbacks.onShowConfirm = { confirmDialog.show() }
    val statusDialog = rememberDialogState()
    val statusMessage = remember { mutableStateOf("") }
    val isBusy = remember { mutableStateOf(false) }
    // The third argument follows isBusy, which is true from the start of a check until one of its
    // outcomes arrives.
    if (statusDialog.isVisible) {
        MessageDialog(
            "",
            statusMessage.value,
            isBusy.value,
            true,
            null,
            Localization.text("close"),
            null,
            { statusDialog.hide() },
            128,
            0,
        )
    }
    // stringResource can only be called during composition, so the texts are read here and
    // captured by the callback, which runs outside it.
    val checkingText = stringResource(Res.string.status_checking)
    val latestText = stringResource(Res.string.status_latest)
    val availableText = stringResource(Res.string.status_available)
    val failedText = stringResource(Res.string.status_failed)
    // The dialog opens at once with the checking text; whichever outcome checkForUpdate reports
    // replaces the text and clears the busy flag.
    callbacks.onCheckStatus = {
        statusMessage.value = checkingText
        isBusy.value = true
        statusDialog.show()
        AppController.checkForUpdate(
            onLatest = {
                statusMessage.value = latestText
                isBusy.value = false
            },
            onAvailable = {
                statusMessage.value = availableText
                isBusy.value = false
            },
            onFailed = {
                statusMessage.value = failedText
                isBusy.value = false
            },
        )
    }
}

/**
 * Wraps SheetBody in a rounded full-width card.
 */
@Composable
fun TitledSheet(
    title: String,
    subtitle: String?,
    content: (@Composable () -> Unit)?,
    modifier: Modifier,
    onDismiss: (() -> Unit)?,
) {
    // With no onDismiss the card still gets a click handler, an empty one that does nothing.
    Card(
        modifier = Modifier.fillMaxWidth(1f),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        shape = RoundedCornerShape(12),
        onClick = onDismiss ?: {},
    ) {
        SheetBody(title, subtitle, content, onDismiss)
    }
}

/**
 * Loads a section's items into the view model, attaches preference-backed content to each item,
 * registers the focus sections and builds the grid controller the scaffolded content uses.
 */
@Composable
fun SettingsSection(
    section: String,
    showBack: Boolean,
    modifier: Modifier = Modifier,
    viewModel: SettingsViewModel,
    popUp: () -> Unit,
) {
    // Keyed on section, so a new section argument resets the state and the effect below loads it.
    val currentSection = remember(section) { mutableStateOf(section) }
    LaunchedEffect(currentSection.value) {
        viewModel.loadSection(currentSection.value)
    }
    val sections = viewModel.sections.collectAsState()
    val title = viewModel.title.collectAsState()
    val focusManager = AppController.focusManager
    // Until AppController has a focus manager only a spinner is shown; the early return also means
    // neither dialog host has set its callbacks yet.
    if (focusManager == null) {
        Box(Modifier.fillMaxSize()) {
            CircularProgressIndicator()
        }
        return
    }
    // The options are read once and kept for the life of this composable, not reloaded per
    // section.
    val optionsState = remember { mutableStateOf(AppController.loadSettingOptions()) }
    val scope = rememberCoroutineScope()
    AgreementPopupHost(scope)
    // Every pass rewrites each item's content, so after the view model emits new sections the
    // items carry content bound to current preferences.
    val sectionList = sections.value
    for (settingSection in sectionList) {
        for (item in settingSection.items) {
            val options = optionsState.value
            val prefs = AppPreferencesManager.preferences
                ?: throw IllegalStateException("AppPreferencesManager not initialized. Call initialize(context) in your Application.onCreate().")
            // The content of every item is rebuilt on each composition. Toggles (SettingsToggleAction)
            // flip the stored value. Numeric preferences are shown as strings, and SelectionHandler
            // parses the chosen value back with toInt or toLong, so their option values must be
            // numeric strings. Keys with !! need that config list or preference to be non-null.
            // Any key not listed falls back to link content with no params and no click action.
            item.content = if (item.type != "link_button") {
                // Each select key gives SelectionHandler its own number from 0 to 10, and each
                // toggle gives SettingsToggleAction its own number from 1 to 8; no two keys share
                // one, so the number is what tells them apart.
                when (item.key) {
                    "language-selector" -> SettingOptions.selectContent(
                        item, options.config.languages, prefs.language!!, SelectionHandler(prefs, 3),
                    )
                    "speech-silence-duration" -> SettingOptions.selectContent(
                        item, options.config.silenceDurations, prefs.speechSilenceDuration.toString(),
                        SelectionHandler(prefs, 2),
                    )
                    "offline-mode" -> SettingOptions.toggleContent(
                        item, prefs.isOfflineMode, SettingsToggleAction(prefs, 1),
                    )
                    "photo-cast-interval" -> SettingOptions.selectContent(
                        item, options.config.photoCastIntervals!!, prefs.photoCastInterval.toString(),
                        SelectionHandler(prefs, 7),
                    )
                    "accept-user-agreement" -> SettingOptions.toggleContent(
                        item, prefs.isUserAgreementAccepted, SettingsToggleAction(prefs, 4),
                    )
                    "accept-privacy-policy" -> SettingOptions.toggleContent(
                        item, prefs.isPrivacyPolicyAccepted, SettingsToggleAction(prefs, 5),
                    )
                    "auto-close-voice-dialog" -> SettingOptions.toggleContent(
                        item, prefs.autoCloseDialog, SettingsToggleAction(prefs, 2),
                    )
                    "time-format" -> SettingOptions.selectContent(
                        item, options.config.timeFormats!!, prefs.timeFormat.toString(),
                        SelectionHandler(prefs, 10),
                    )
                    "speech-language" -> SettingOptions.selectContent(
                        item, options.config.speechLanguages, prefs.speechLang!!, SelectionHandler(prefs, 4),
                    )
                    "personalized-recommendation" -> SettingOptions.toggleContent(
                        item, prefs.isPersonalizedRecommendation, SettingsToggleAction(prefs, 6),
                    )
                    "date-format" -> SettingOptions.selectContent(
                        item, options.config.dateFormats!!, prefs.dateFormat!!, SelectionHandler(prefs, 9),
                    )
                    "weather-unit" -> SettingOptions.selectContent(
                        item, options.config.weatherUnits!!, prefs.weatherUnit.toString(),
                        SelectionHandler(prefs, 8),
                    )
                    "region-selector" -> SettingOptions.selectContent(
                        item, options.config.regions, prefs.region!!, SelectionHandler(prefs, 6),
                    )
                    "auto-install-apk" -> SettingOptions.selectContent(
                        item, options.config.autoInstallOptions, prefs.autoInstallApk.toString(),
                        SelectionHandler(prefs, 5),
                    )
                    "speech-region" -> SettingOptions.selectContent(
                        item, options.config.speechRegions, prefs.msSpeechRegion!!, SelectionHandler(prefs, 1),
                    )
                    "engine-selector" -> SettingOptions.selectContent(
                        item, options.config.engines, prefs.asrType!!, SelectionHandler(prefs, 0),
                    )
                    "auto-update" -> SettingOptions.toggleContent(
                        item, prefs.isAutoUpdateEnabled, SettingsToggleAction(prefs, 8),
                    )
                    "data-collection" -> SettingOptions.toggleContent(
                        item, prefs.isDataCollectionEnabled, SettingsToggleAction(prefs, 7),
                    )
                    "voice-dialog-not-tv" -> SettingOptions.toggleContent(
                        item, prefs.voiceDialogNotTv, SettingsToggleAction(prefs, 3),
                    )
                    else -> SettingComponents.linkContent(item, emptyMap(), null)
                }
            } else {
                // Only link_button items keep their own params and open their link through
                // AppController when clicked.
                SettingComponents.linkContent(item, item.params, { AppController.openLink(item) })
            }
        }
    }
    // Composed after the early return, so these dialogs exist only once the focus manager is
    // available.
    ConfirmDialogs()
    // Counts items other than feature cards, recounted when the section list changes; two sections
    // of three items with one feature card give 5.
    val visibleCount = remember(sectionList) {
        var count = 0
        sectionList.forEach { settingSection ->
            settingSection.items.forEachIndexed { _, item ->
                if (item.type != "feature_card") {
                    count++
                }
            }
        }
        mutableIntStateOf(count)
    }
    var renderedItems = 0
    remember { mutableStateOf("") }
    val gridItems = remember(sectionList) { emptyList<SettingItemJson>() }
    val sidebarSection = FocusSections.SIDEBAR_BODY_SECTION.section
    // All three entries are copies of the sidebar body section sharing one timestamp; setting
    // sends down to grid, and grid has no up target.
    val focusSections = remember(sectionList) {
        val now = System.currentTimeMillis()
        val list = listOf(
            sidebarSection.copy(subSection = FocusSection("setting", down = "grid", timestamp = now), timestamp = now),
            sidebarSection.copy(subSection = FocusSection("grid", up = null, timestamp = now), timestamp = now),
            sidebarSection.copy(timestamp = now),
        )
        // Set inside remember, so the view model holds the same focus list that is registered
        // below and gets a new one only with a new section list.
        viewModel.focusManager = focusManager
        viewModel.focusSections = list
        list
    }
    // Keyed on the list, so a new list is registered and the previous one unregistered when the
    // sections change.
    DisposableEffect(focusSections) {
        focusManager.registerAll(focusSections)
        onDispose { focusManager.unregisterAll(focusSections) }
    }
    val listState = rememberLazyListState()
    val itemId = { item: SettingItemJson -> item.key }
    // Launches the focus callback and returns Unit, so the lambda doesn't hand back the Job.
    val onItemFocused = { item: SettingItemJson ->
        scope.launch { AppController.onItemFocused(item) }
        Unit
    }
    val itemContentType = { item: SettingItemJson -> item.type }
    val gridScope = rememberCoroutineScope()
    // Rows of four in item order; ten items give rows of 4, 4 and 2.
    val rows = remember(gridItems) { gridItems.chunked(4) }
    // Spreads the items over four columns, the first columns taking the remainder.
    val columnCounts = remember(gridItems.size) {
        val size = gridItems.size
        if (size <= 0) {
            val counts = ArrayList<Int>(4)
            for (column in 0 until 4) {
                counts.add(0)
            }
            counts
        } else {
            val base = size / 4
            val extra = size % 4
            val counts = ArrayList<Int>(4)
            for (column in 0 until 4) {
                counts.add(base + if (column < extra) 1 else 0)
            }
            counts
        }
    }
    // Animates the list to the index; the launch keeps the scroll off the caller, and Unit again
    // hides the Job.
    val scrollToItem = remember {
        { index: Int ->
            gridScope.launch { listState.animateScrollToItem(index) }
            Unit
        }
    }
    // Scrolls without animation, and only to a row index that exists in rows, so an out-of-range
    // row is ignored.
    val focusHandler = remember(listState) {
        createFocusHandler(focusManager) { row: Int ->
            if (row in rows.indices) {
                gridScope.launch { listState.scrollToItem(row) }
            }
        }
    }
    val gridController = remember(gridItems) {
        GridController(
            rows,
            gridItems.size,
            columnCounts,
            itemId,
            gridScope,
            scrollToItem,
            listState,
            focusHandler,
            itemContentType,
            onItemFocused,
        )
    }
    // The content gets the visible count, and a callback that adds to renderedItems.
    AppScaffold(
        viewModel.screenState,
        topBar = { SettingsTopBar(title.value, showBack, popUp) },
        content = {
            SettingsContent(
                Modifier,
                listState,
                sectionList,
                focusManager,
                focusSections,
                gridController,
                visibleCount.intValue,
                { renderedItems++ },
            )
        },
    )
}

/**
 * Entry point for the settings flow: sets up navigation, binds AppController's navigation
 * callbacks to this controller, and hosts the routes.
 */
@Composable
fun SettingsEntry(
    startSection: String?,
    onExit: (() -> Unit)? = null,
) {
    // One view model for every route here, so section destinations share loaded sections and focus
    // state.
    val viewModel = remember { SettingsViewModel() }
    val navController = rememberNavController()
    // A given section opens directly on its route; otherwise the home route is the start.
    val startDestination: Any = if (startSection != null) SettingsSectionRoute(startSection, null) else SettingsHomeRoute.INSTANCE
    val callbacks = AppController.callbacks
    // These callbacks send AppController navigation to this controller and are reassigned on each
    // composition.
    callbacks.navigate = { route: Any -> navController.navigate(route) }
    callbacks.popBackTo = { route: Any, inclusive: Boolean -> navController.popBackStack(route, inclusive) }
    // Navigates to route after clearing the back stack above popTo, which stays on the stack.
    callbacks.navigateReplacing = { route: Any, popTo: Any ->
        navController.navigate(route) { popUpTo(popTo) }
    }
    SettingsActions(navController)
    NavHost(navController, startDestination, Modifier.fillMaxSize()) {
        composable<SettingsHomeRoute> {
            // The home route loads startSection, or an empty section name when it is null, and its
            // back action leaves the flow through onExit.
            SettingsSection(startSection ?: "", false, viewModel = viewModel, popUp = { onExit?.invoke() })
        }
        composable<SettingsSectionRoute> { entry ->
            val route = entry.toRoute<SettingsSectionRoute>()
            // A nested section goes back by popping its own entry.
            SettingsSection(route.section, false, viewModel = viewModel, popUp = { navController.popBackStack() })
        }
        // The items' actions open the manual and the agreements (SettingsActions).
        composable<ManualView> { ManualScreen(viewModel<ManualViewModel>(), { navController.popBackStack() }, currentComposer, 0) }
        // Agreement routes carry the id and title that AgreementDialog loads and shows.
        composable<Markdown> { entry ->
            val route = entry.toRoute<Markdown>()
            AgreementDialog(route.agreementId, route.title, popUp = { navController.popBackStack() })
        }
    }
}
