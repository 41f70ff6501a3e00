/*
 * Preference actions chosen by kind: kind 0 builds a log message, and every other kind flips one
 * boolean in AppPrefs. Kind 2 also counts its calls in the static SettingComponents.defaultResult,
 * which every instance shares. When the count passes its limit, kind 2 flips expert mode, logs,
 * and sends a notice through a configurable callback.
 */
package app.settings.ui;

import app.config2.AppConfigurator;
import app.config2.CastDispatchers;
import app.log.Logger2;
import app.prefs2.AppPrefs;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SettingsToggleAction implements Function0 {
    public final int kind;
    public final AppPrefs prefs;

    public SettingsToggleAction(AppPrefs appPrefs, int i) {
        this.kind = i;
        this.prefs = appPrefs;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Only builds text; case 2 passes it to the logger as a message lambda.
                return "expert mode is updated to " + this.prefs.getExpertMode2();
            case 1:
                AppPrefs appPrefs = this.prefs;
                // Example: offline mode false becomes true, and a second call turns it back.
                boolean offline = !appPrefs.isOfflineMode();
                appPrefs.setOfflineMode(offline);
                return Unit.INSTANCE;
            case 2:
                AppPrefs appPrefs2 = this.prefs;
                boolean autoClose = !appPrefs2.getAutoCloseDialog();
                appPrefs2.setAutoCloseDialog(autoClose);
                // more than five toggles in a row switch expert mode
                int i = SettingComponents.defaultResult + 1;
                // The counter is static, so every kind-2 instance adds to the same count.
                SettingComponents.defaultResult = i;
                // Counting from 0, the sixth call gives i = 6 > 5, flips expert mode and resets
                // the counter, so the twelfth call flips it back.
                if (i > 5) {
                    boolean expert = !appPrefs2.getExpertMode2();
                    appPrefs2.setExpertMode(expert);
                    SettingComponents.defaultResult = 0;
                    // Logged after the flip, so the message reports the new expert mode value.
                    Logger2.Companion.verbose(CastDispatchers.INSTANCE.getLogger(), new SettingsToggleAction(appPrefs2, 0));
                    Object lambdaDispatcher = AppConfigurator.adCache.callback;
                    // The callback may be unset, or one that takes no notice; then no notice is sent,
                    // but the toggle still applies.
                    if (lambdaDispatcher instanceof Function1) {
                        ((Function1) lambdaDispatcher).invoke("Advanced mode is updated to " + appPrefs2.getExpertMode2());
                    }
                }
                return Unit.INSTANCE;
            case 3:
                final AppPrefs appPrefs3 = this.prefs;
                appPrefs3.setVoiceDialogNotTv(!appPrefs3.getVoiceDialogNotTv2());
                return Unit.INSTANCE;
            case 4:
                final AppPrefs appPrefs4 = this.prefs;
                appPrefs4.setUserAgreementAccepted(!appPrefs4.isUserAgreementAccepted());
                return Unit.INSTANCE;
            case 5:
                final AppPrefs appPrefs5 = this.prefs;
                appPrefs5.setPrivacyPolicyAccepted(!appPrefs5.isPrivacyPolicyAccepted());
                return Unit.INSTANCE;
            case 6:
                final AppPrefs appPrefs6 = this.prefs;
                appPrefs6.setPersonalizedRecommendation(!appPrefs6.isPersonalizedRecommendation());
                return Unit.INSTANCE;
            case 7:
                final AppPrefs appPrefs7 = this.prefs;
                appPrefs7.setDataCollectionEnabled(!appPrefs7.isDataCollectionEnabled());
                return Unit.INSTANCE;
            // Any kind from 8 up, or a negative kind, toggles auto update.
            default:
                AppPrefs appPrefs8 = this.prefs;
                appPrefs8.setAutoUpdateEnabled(!appPrefs8.isAutoUpdateEnabled());
                return Unit.INSTANCE;
        }
    }
}
