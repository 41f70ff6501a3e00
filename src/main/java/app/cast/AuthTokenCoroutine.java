/*
 * Implements three small suspend blocks in one class, with `index` choosing the branch. Variants 0
 * and 1 launch a `PickerTask` on the `CastViewModel` receiver, and variant 2 turns a
 * `TimingRecord`'s value into `BearerTokens`. `create` builds a fresh instance that keeps the same
 * `index` and receiver. `invoke` calls `create` and then runs `invokeSuspend` with `Unit`. No
 * branch returns the suspended marker, so each call completes in one step.
 */
package app.cast;

import io.ktor.client.plugins.auth.providers.BearerTokens;

import java.util.List;

import app.collections.ListUtils;
import app.config2.CastSettings;
import app.picker.EmptySelection;
import app.picker.PickerTask;
import app.picker.SelectionRequest;
import app.timing.TimingRecord;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import xml.codec.single.ResultUtils;

public final class AuthTokenCoroutine extends SuspendLambda implements Function1 {
    /**
     * Selects the branch in `create`, `invoke` and `invokeSuspend`; it is copied unchanged into
     * every instance that `create` makes.
     */
    public final int index;
    /**
     * Its runtime type must match the variant: a `CastViewModel` for 0 and 1, a `TimingRecord` for
     * any other index, or the casts throw `ClassCastException`.
     */
    public final Object receiver;

    @Override
    public final Continuation create(Continuation continuation) {
        switch (index) {
            case 0:
                return new AuthTokenCoroutine((CastViewModel) receiver, continuation, 0);
            case 1:
                return new AuthTokenCoroutine((CastViewModel) receiver, continuation, 1);
            default:
                // Any index other than 0 or 1 lands here, so, for example, index 7 behaves like
                // index 2.
                return new AuthTokenCoroutine((TimingRecord) receiver, continuation, 2);
        }
    }

    @Override
    public final Object invoke(Object p1) {
        switch (index) {
            case 0:
                // Variants 0 and 1 drop `invokeSuspend`'s result and return `Unit`; only the
                // default branch hands back what `invokeSuspend` produced, which is the token
                // object.
                AuthTokenCoroutine coroutine = (AuthTokenCoroutine) create((Continuation) p1);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            case 1:
                AuthTokenCoroutine coroutine2 = (AuthTokenCoroutine) create((Continuation) p1);
                Unit unit2 = Unit.INSTANCE;
                coroutine2.invokeSuspend(unit2);
                return unit2;
            default:
                return ((AuthTokenCoroutine) create((Continuation) p1)).invokeSuspend(Unit.INSTANCE);
        }
    }

    public AuthTokenCoroutine(Object obj, Continuation continuation, int i) {
        // Arity 1 matches `Function1`: only the continuation is passed in.
        super(1, continuation);
        index = i;
        receiver = obj;
    }

    @Override
    public final Object invokeSuspend(Object invoke) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (index) {
            case 0:
                ResultUtils.throwOnFailure(invoke);
                CastViewModel castViewModel = (CastViewModel) receiver;
                // Builds the selection from `CastSettings.current.items`, passed through
                // `ListUtils.copyList`.
                SelectionRequest selectionRequest = new SelectionRequest(ListUtils.copyList((List) CastSettings.current.items));
                // The third argument picks the `FileCastCoroutine` variant: 0 here, 1 in the
                // branch below.
                FileCastCoroutine fileCastCoroutine = new FileCastCoroutine(castViewModel, null, 0);
                castViewModel.getClass();
                castViewModel.launchTask(new PickerTask(castViewModel, selectionRequest, fileCastCoroutine, null));
                return Unit.INSTANCE;
            case 1:
                ResultUtils.throwOnFailure(invoke);
                CastViewModel castViewModel2 = (CastViewModel) receiver;
                FileCastCoroutine fileCastCoroutine2 = new FileCastCoroutine(castViewModel2, null, 1);
                castViewModel2.getClass();
                // Unlike variant 0, this launches the picker with `EmptySelection` instead of a
                // list built from settings.
                castViewModel2.launchTask(new PickerTask(castViewModel2, EmptySelection.INSTANCE, fileCastCoroutine2, null));
                return Unit.INSTANCE;
            default:
                ResultUtils.throwOnFailure(invoke);
                // The access token is the receiver's `value` cast to `String` (a non-String
                // throws), and the refresh token is always the empty string.
                return new BearerTokens((String) ((TimingRecord) receiver).value, "");
        }
    }
}
