package app.settings.ui;

import app.cast.LambdaDispatcher;
import app.config2.AppConfigurator;
import app.config2.CastDispatchers;
import app.log.Logger2;
import app.prefs.PreferenceDelegate;
import app.prefs2.AppPrefs;
import common.Unit;
import kotlin.jvm.functions.Function0;
import reflect.Property;

/**
 * One action class for several boolean preference toggles, chosen by kind. Every case except 0
 * flips one preference and returns Unit; case 0 only builds a log message string.
 */
public final class SettingsToggleAction implements Function0 {
    public final int kind;
    public final AppPrefs prefs;

    /**
     * kind selects the branch in invoke; prefs is read and written by every case except 0.
     */
    public SettingsToggleAction(AppPrefs appPrefs, int i) {
        this.kind = i;
        this.prefs = appPrefs;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return "expert mode is updated to " + this.prefs.getExpertMode2();
            case 1:
                AppPrefs appPrefs = this.prefs;
                PreferenceDelegate preferenceDelegate0 = appPrefs.isOfflineMode;
                Property[] propertyArr0 = AppPrefs.PROPERTIES;
                // The same PROPERTIES index is passed to getValue and setValue, so the read and
                // the write target one entry.
                boolean offline = !(Boolean) preferenceDelegate0.getValue(appPrefs, propertyArr0[36]);
                appPrefs.isOfflineMode.setValue(appPrefs, propertyArr0[36], offline);
                return Unit.INSTANCE;
            case 2:
                AppPrefs appPrefs2 = this.prefs;
                boolean autoClose = !appPrefs2.getAutoCloseDialog();
                PreferenceDelegate preferenceDelegate = appPrefs2.autoCloseDialog;
                Property[] propertyArr = AppPrefs.PROPERTIES;
                preferenceDelegate.setValue(appPrefs2, propertyArr[47], autoClose);
                // more than five toggles in a row switch expert mode
                int i = SettingComponents.defaultResult + 1;
                SettingComponents.defaultResult = i;
                // The counter is static, so it is shared by every instance. Starting from 0, calls
                // 1 to 5 only count; the sixth flips expert mode and sets the count back to 0.
                if (i > 5) {
                    boolean expert = !appPrefs2.getExpertMode2();
                    appPrefs2.expertMode.setValue(appPrefs2, propertyArr[42], expert);
                    SettingComponents.defaultResult = 0;
                    // Logs through a kind-0 instance, whose message reads expert mode after the
                    // flip above.
                    Logger2.verbose(CastDispatchers.Main, new SettingsToggleAction(appPrefs2, 0));
                    LambdaDispatcher lambdaDispatcher = (LambdaDispatcher) AppConfigurator.adCache.callback;
                    // The callback may be unset; then no notice is sent, but the toggle still
                    // applies.
                    if (lambdaDispatcher != null) {
                        lambdaDispatcher.invoke("Advanced mode is updated to " + appPrefs2.getExpertMode2());
                    }
                }
                return Unit.INSTANCE;
            case 3:
                final AppPrefs appPrefs3 = this.prefs;
                appPrefs3.voiceDialogNotTv.setValue(appPrefs3, AppPrefs.PROPERTIES[43], Boolean.valueOf(!appPrefs3.getVoiceDialogNotTv2()));
                return Unit.INSTANCE;
            case 4:
                final AppPrefs appPrefs4 = this.prefs;
                PreferenceDelegate preferenceDelegate3 = appPrefs4.isUserAgreementAccepted;
                Property[] propertyArr2 = AppPrefs.PROPERTIES;
                appPrefs4.isUserAgreementAccepted.setValue(appPrefs4, propertyArr2[40], !(Boolean) preferenceDelegate3.getValue(appPrefs4, propertyArr2[40]));
                return Unit.INSTANCE;
            case 5:
                final AppPrefs appPrefs5 = this.prefs;
                PreferenceDelegate preferenceDelegate4 = appPrefs5.isPrivacyPolicyAccepted;
                Property[] propertyArr3 = AppPrefs.PROPERTIES;
                appPrefs5.isPrivacyPolicyAccepted.setValue(appPrefs5, propertyArr3[39], !(Boolean) preferenceDelegate4.getValue(appPrefs5, propertyArr3[39]));
                return Unit.INSTANCE;
            case 6:
                final AppPrefs appPrefs6 = this.prefs;
                PreferenceDelegate preferenceDelegate5 = appPrefs6.isPersonalizedRecommendation;
                Property[] propertyArr4 = AppPrefs.PROPERTIES;
                appPrefs6.isPersonalizedRecommendation.setValue(appPrefs6, propertyArr4[37], !(Boolean) preferenceDelegate5.getValue(appPrefs6, propertyArr4[37]));
                return Unit.INSTANCE;
            case 7:
                final AppPrefs appPrefs7 = this.prefs;
                PreferenceDelegate preferenceDelegate6 = appPrefs7.isDataCollectionEnabled;
                Property[] propertyArr5 = AppPrefs.PROPERTIES;
                appPrefs7.isDataCollectionEnabled.setValue(appPrefs7, propertyArr5[38], !(Boolean) preferenceDelegate6.getValue(appPrefs7, propertyArr5[38]));
                return Unit.INSTANCE;
            // Any kind outside 0 to 7, negative values included, toggles auto-update.
            default:
                AppPrefs appPrefs8 = this.prefs;
                PreferenceDelegate preferenceDelegate7 = appPrefs8.isAutoUpdateEnabled;
                Property[] propertyArr6 = AppPrefs.PROPERTIES;
                appPrefs8.isAutoUpdateEnabled.setValue(appPrefs8, propertyArr6[41], !(Boolean) preferenceDelegate7.getValue(appPrefs8, propertyArr6[41]));
                return Unit.INSTANCE;
        }
    }
}
