package app.core

import app.config2.AppConfigurator
import app.errors.Cancelled
import app.log.createLogger
import app.settings.ClickActionHandler
import app.settings.model2.SettingItemJson
import app.settings.ui.SettingsRepository
import common.models.TermsRequest
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * What the settings screens share: the callbacks that they set for each other, the header's texts, the settings
 * repository, the agreement texts and the update check.
 */
object AppController {
    private val logger = createLogger("ViyoSettings")

    private val scope = MainScope()

    /** The callbacks that the settings graph and its dialogs set as they compose. */
    class Callbacks {
        var onRequestInput: ((List<Any>) -> Any?)? = null
        var onShowConfirm: (() -> Unit)? = null
        var onCheckStatus: (() -> Unit)? = null
        var navigate: ((Any) -> Unit)? = null
        var popBackTo: ((Any, Boolean) -> Any?)? = null
        var navigateReplacing: ((Any, Any) -> Unit)? = null
    }

    val callbacks = Callbacks()

    /** The header's title and the agreement page's text (null while it loads). */
    class Header {
        val title = MutableStateFlow("")
        val agreementContent = MutableStateFlow<String?>(null)
    }

    val header = Header()

    val focusManager get() = AppConfigurator.dpadController

    /** The settings pages and the options of the settings components (the loaded setting_components.json). */
    val repository by lazy { SettingsRepository().apply { settingsHolder = AppConfigurator.getSettings().settings!! } }

    fun loadSettingOptions() = repository

    /** Loads the agreement [id]'s text, in the preferred language, from the backend's terms. */
    suspend fun loadAgreement(id: String, title: String) {
        header.title.value = title
        header.agreementContent.value = null
        val configManager = AppConfigurator.settingsFetcher
        header.agreementContent.value = configManager.fetchTerms(TermsRequest(id, configManager.language), "")
    }

    /** The items that the input dialog was asked for, once confirmed. */
    suspend fun submit(items: List<Any>) {
        logger.info { "input submitted for ${items.size} items" }
    }

    /**
     * Asks the backend's update check for the app's modules (as the deferred check at start does): a newer release
     * calls [onAvailable], none [onLatest], a failed check (or no device service) [onFailed].
     */
    fun checkForUpdate(onLatest: () -> Unit, onAvailable: () -> Unit, onFailed: () -> Unit) {
        scope.launch {
            val configManager = AppConfigurator.settingsFetcher
            val useCase = configManager.mediaClient?.getClient()?.checkForNewVersionUseCaseV1
            when (runCatching { useCase?.execute(configManager.analyticsHolder.records) }.getOrNull()) {
                is List<*> -> onAvailable()
                is Cancelled -> onLatest()
                else -> onFailed()
            }
        }
    }

    /** Runs the [item]'s action (see ClickActionHandler). */
    fun openLink(item: SettingItemJson) {
        ClickActionHandler(item, 3).invoke()
    }

    suspend fun onItemFocused(item: SettingItemJson) {
        logger.verbose { "focused item: ${item.id}" }
    }
}
