package app.config2

/** The settings items' actions (ClickActionHandler calls them), which the settings graph registers as it opens. */
class SettingHandlers {
    var onViewManual: ((String, String) -> Unit)? = null
    var onViewAgreement: ((String, String) -> Unit)? = null
    var onSubmitAppLog: (() -> Unit)? = null
    var onOpenSetting: ((String) -> Unit)? = null
    var onCheckForNewVersion: (() -> Unit)? = null
}
