package app.settings.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension frame for SettingsRepository.loadInstalledApps. Resuming stores the result, sets the
 * sign bit of label and calls that method again with this frame.
 */
public final class ContinuationWrapper extends ContinuationImpl {
    public int label;
    public final SettingsRepository owner;
    public Object result;

    public ContinuationWrapper(SettingsRepository settingsRepository, Continuation continuation) {
        super(continuation);
        this.owner = settingsRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadInstalledApps(this);
    }
}
