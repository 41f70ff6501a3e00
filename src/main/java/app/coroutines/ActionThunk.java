/*
 * Bundles many small UI callbacks into one Function0: the action code fixed at construction picks
 * what invoke does with the shared MutableState. Reading branches return the state cast to the
 * expected type, and writing branches store a value and return Unit. Actions 1 and 12 keep the
 * dark-theme flag in AppPrefs in step with the state, so AppPrefs.store must be set before they
 * run.
 */
package app.coroutines;

import app.compose.LazyItemProvider;

import app.config2.AppConfigurator;

import app.collections.DefaultQualifier;

import app.diagnostics.Failures;

import app.dispatch3.FunctionWrapper;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

import androidx.compose.ui.layout.LayoutCoordinates;

import com.mikepenz.markdown.model.MarkdownState;

import app.prefs2.AppPrefs;

import app.settings.ui2.ScaffoldKt;

import com.google.android.gms.internal.measurement.q6_2;


import java.util.List;
import java.util.Set;

import androidx.compose.runtime.MutableState;


public final class ActionThunk implements Function0 {
    public final int action;
    public final MutableState state;

    public ActionThunk(MutableState stateHolder, int i) {
        this.action = i;
        this.state = stateHolder;
    }

    @Override // app.functions.Function0
    public final Object invoke() {
        // Codes 0 to 21 each have a case; any other value, such as 22 or -1, reaches the default,
        // which stores FALSE.
        switch (this.action) {
            case 0:
                return (MarkdownState) this.state.getValue();
            case 1:
                // Runs the optional callback in AppConfigurator.adCache first and skips it when
                // none is set.
                Function0 voidAction = (Function0) AppConfigurator.adCache.callback;
                if (voidAction != null) {
                    voidAction.invoke();
                }
                AppPrefs prefs = AppPrefs.store;
                if (prefs == null) {
                    throw new IllegalStateException("AppPreferencesManager not initialized. Call initialize(context) in your Application.onCreate().");
                }
                // Copies the persisted dark-theme flag into the state so the UI matches the stored
                // choice.
                this.state.setValue(prefs.isDarkTheme());
                return kotlin.Unit.INSTANCE;
            case 2:
                // Wraps the stored Function1 in a new FunctionWrapper on each call.
                return new FunctionWrapper((Function1) this.state.getValue());
            case 3:
                // Calls the stored Function0 and returns its result, not the function itself.
                return (LazyItemProvider) ((Function0) this.state.getValue()).invoke();
            case 4:
                MutableState mutableState = this.state;
                // Only this branch tolerates a null holder, returning null instead of throwing.
                if (mutableState != null) {
                    return (List) mutableState.getValue();
                }
                return null;
            case 5:
                return (Boolean) this.state.getValue();
            case 6:
                // Actions 6, 13, 15, 16 and 21 store TRUE; 7, 14 and the default store FALSE.
                this.state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 7:
                this.state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 8:
                MutableState stateHolder = this.state;
                // Actions 8 and 9 share this body and leave the whole update to ScaffoldKt.
                ScaffoldKt.updateState(stateHolder);
                return kotlin.Unit.INSTANCE;
            case 9:
                MutableState stateHolder2 = this.state;
                ScaffoldKt.updateState(stateHolder2);
                return kotlin.Unit.INSTANCE;
            case 10:
                LayoutCoordinates coordinates = (LayoutCoordinates) this.state.getValue();
                if (coordinates != null) {
                    return coordinates;
                }
                // A missing layout position is recorded through Failures before q6_2 is thrown;
                // actions 11 and 18 take the same path.
                Failures.record("Required value was null.");
                throw new q6_2(0);
            case 11:
                LayoutCoordinates coordinates2 = (LayoutCoordinates) this.state.getValue();
                if (coordinates2 != null) {
                    return coordinates2;
                }
                Failures.record("Required value was null.");
                throw new q6_2(0);
            case 12:
                MutableState mutableState2 = this.state;
                // Flips the flag, so false becomes true. This happens before the store check, so a
                // missing store leaves the state flipped when the exception propagates.
                mutableState2.setValue(Boolean.valueOf(!((Boolean) mutableState2.getValue()).booleanValue()));
                AppPrefs appPrefs = AppPrefs.store;
                if (appPrefs == null) {
                    throw new IllegalStateException("AppPreferencesManager not initialized. Call initialize(context) in your Application.onCreate().");
                }
                // Reads back the value just set so the saved preference equals what the state now
                // holds.
                Boolean bool = (Boolean) mutableState2.getValue();
                bool.getClass();
                appPrefs.setDarkTheme(bool);
                return kotlin.Unit.INSTANCE;
            case 13:
                this.state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 14:
                this.state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 15:
                this.state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 16:
                this.state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 17:
                // Stores the DefaultQualifier singleton rather than a Boolean.
                this.state.setValue(DefaultQualifier.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 18:
                LayoutCoordinates coordinates3 = (LayoutCoordinates) this.state.getValue();
                if (coordinates3 != null) {
                    return coordinates3;
                }
                Failures.record("Required value was null.");
                throw new q6_2(0);
            case 19:
                // Actions 19 and 20 build log-style text from the current Set without changing it;
                // a null value prints as null.
                return "DeviceScreen devices updated to " + ((Set) this.state.getValue());
            case 20:
                return " DeviceScreen recomposing with devices: " + ((Set) this.state.getValue());
            case 21:
                this.state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            default:
                this.state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
        }
    }
}
