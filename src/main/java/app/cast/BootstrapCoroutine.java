/*
 * Packs thirteen suspend blocks into one arity-2 class, with `index` choosing the body. Variants
 * 0, 11 and 12 switch the `AppConfigurator` repository to inactive. Variant 2 initializes
 * `DataConverter` with the application and logs before and after. Variant 9 returns the
 * `Choreographer` instance. All other variants only check the resume value. `create` drops its
 * value argument and copies just the index; `invoke` casts its first argument to the type expected
 * for that variant, builds the instance and runs `invokeSuspend` with `Unit`.
 */
package app.cast;

import android.view.Choreographer;

import app.config2.AppConfigurator;
import app.config2.CastDispatchers;
import app.convert.DataConverter;
import app.flow.StreamCollector;
import app.flow.StreamSource;
import app.gesture.Resolver;
import app.log.Logger2;
import app.network2.ValueSupplier;
import com.calrelix.sdk.asr.client.ErrorLog;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import xml.codec.single.ResultUtils;

public final class BootstrapCoroutine extends SuspendLambda implements Function2 {
    /**
     * Meaningful values are 0 to 12. Because `create`'s default branch always builds index 12, any
     * other value is turned into 12 on copy: index 20 becomes 12 and then deactivates the
     * repository.
     */
    public final int index;

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        BootstrapCoroutine coroutine;
        switch (index) {
            case 0:
                // Every branch passes arity 2, matching `Function2` with one argument plus the
                // continuation.
                coroutine = new BootstrapCoroutine(2, continuation, 0);
                return coroutine;
            case 1:
                coroutine = new BootstrapCoroutine(2, continuation, 1);
                return coroutine;
            case 2:
                coroutine = new BootstrapCoroutine(2, continuation, 2);
                return coroutine;
            case 3:
                coroutine = new BootstrapCoroutine(2, continuation, 3);
                return coroutine;
            case 4:
                coroutine = new BootstrapCoroutine(2, continuation, 4);
                return coroutine;
            case 5:
                coroutine = new BootstrapCoroutine(2, continuation, 5);
                return coroutine;
            case 6:
                coroutine = new BootstrapCoroutine(2, continuation, 6);
                return coroutine;
            case 7:
                coroutine = new BootstrapCoroutine(2, continuation, 7);
                return coroutine;
            case 8:
                coroutine = new BootstrapCoroutine(2, continuation, 8);
                return coroutine;
            case 9:
                coroutine = new BootstrapCoroutine(2, continuation, 9);
                return coroutine;
            case 10:
                coroutine = new BootstrapCoroutine(2, continuation, 10);
                return coroutine;
            case 11:
                coroutine = new BootstrapCoroutine(2, continuation, 11);
                return coroutine;
            default:
                coroutine = new BootstrapCoroutine(2, continuation, 12);
                return coroutine;
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (index) {
            case 0:
                // First-argument types per variant are `CoroutineScope` for 0, 2, 4, 9, 11 and 12,
                // `StreamSource` for 1, `StreamCollector` for 3, `Exception` for 5 to 8, and
                // `Resolver` for 10. A wrong type throws `ClassCastException` before the body
                // runs.
                BootstrapCoroutine scope = (BootstrapCoroutine) create((CoroutineScope) p1, (Continuation) p2);
                Unit unit = Unit.INSTANCE;
                scope.invokeSuspend(unit);
                return unit;
            case 1:
                BootstrapCoroutine flow = (BootstrapCoroutine) create((StreamSource) p1, (Continuation) p2);
                Unit unit2 = Unit.INSTANCE;
                flow.invokeSuspend(unit2);
                return unit2;
            case 2:
                BootstrapCoroutine scope2 = (BootstrapCoroutine) create((CoroutineScope) p1, (Continuation) p2);
                Unit unit3 = Unit.INSTANCE;
                scope2.invokeSuspend(unit3);
                return unit3;
            case 3:
                BootstrapCoroutine flow2 = (BootstrapCoroutine) create((StreamCollector) p1, (Continuation) p2);
                Unit unit4 = Unit.INSTANCE;
                flow2.invokeSuspend(unit4);
                return unit4;
            case 4:
                BootstrapCoroutine scope3 = (BootstrapCoroutine) create((CoroutineScope) p1, (Continuation) p2);
                Unit unit5 = Unit.INSTANCE;
                scope3.invokeSuspend(unit5);
                return unit5;
            case 5:
                BootstrapCoroutine exception = (BootstrapCoroutine) create((Exception) p1, (Continuation) p2);
                Unit unit6 = Unit.INSTANCE;
                exception.invokeSuspend(unit6);
                return unit6;
            case 6:
                BootstrapCoroutine exception2 = (BootstrapCoroutine) create((Exception) p1, (Continuation) p2);
                Unit unit7 = Unit.INSTANCE;
                exception2.invokeSuspend(unit7);
                return unit7;
            case 7:
                BootstrapCoroutine exception3 = (BootstrapCoroutine) create((Exception) p1, (Continuation) p2);
                Unit unit8 = Unit.INSTANCE;
                exception3.invokeSuspend(unit8);
                return unit8;
            case 8:
                BootstrapCoroutine exception4 = (BootstrapCoroutine) create((Exception) p1, (Continuation) p2);
                Unit unit9 = Unit.INSTANCE;
                exception4.invokeSuspend(unit9);
                return unit9;
            case 9:
                // Only variant 9 returns `invokeSuspend`'s result (the `Choreographer`); every
                // other branch returns `Unit` even if the body produced something else.
                return ((BootstrapCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 10:
                BootstrapCoroutine resolver = (BootstrapCoroutine) create((Resolver) p1, (Continuation) p2);
                Unit unit10 = Unit.INSTANCE;
                resolver.invokeSuspend(unit10);
                return unit10;
            case 11:
                BootstrapCoroutine scope4 = (BootstrapCoroutine) create((CoroutineScope) p1, (Continuation) p2);
                Unit unit11 = Unit.INSTANCE;
                scope4.invokeSuspend(unit11);
                return unit11;
            default:
                BootstrapCoroutine scope5 = (BootstrapCoroutine) create((CoroutineScope) p1, (Continuation) p2);
                Unit unit12 = Unit.INSTANCE;
                scope5.invokeSuspend(unit12);
                return unit12;
        }
    }

    /**
     * `i` is the arity given to `SuspendLambda`, and `i2` becomes `index`; `create` always passes
     * 2 for the first.
     */
    public BootstrapCoroutine(int i, Continuation continuation, int i2) {
        super(i, continuation);
        index = i2;
    }

    @Override
    public final Object invokeSuspend(Object invoke) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (index) {
            case 0:
                // Every branch first passes the resume value to `ResultUtils.throwOnFailure`
                // before doing its own work.
                ResultUtils.throwOnFailure(invoke);
                AppConfigurator configurator = AppConfigurator.INSTANCE;
                // Variants 11 and 12 run this same deactivation, so changing it here alone leaves
                // those two unchanged.
                AppConfigurator.getRepository().setActive(false);
                return Unit.INSTANCE;
            case 1:
                // Variants 1, 3 to 8 and 10 do nothing beyond the resume check and finish with
                // `Unit`.
                ResultUtils.throwOnFailure(invoke);
                return Unit.INSTANCE;
            case 2:
                ResultUtils.throwOnFailure(invoke);
                // The catch covers both log calls and `initialize`, so a failure is logged and the
                // block still returns `Unit` rather than failing the coroutine.
                try {
                    // Two `ValueSupplier` messages are logged at verbose level, one before and one
                    // after `initialize`; only the first appears if `initialize` throws.
                    Logger2.verbose(CastDispatchers.logger, new ValueSupplier(28));
                    DataConverter.initialize(AppConfigurator.application);
                    Logger2.verbose(CastDispatchers.logger, new ValueSupplier(29));
                } catch (Exception e) {
                    Logger2 logger2 = CastDispatchers.logger;
                    // The caught exception is wrapped in an `ErrorLog` and handed to
                    // `Logger2.logThrowable` together with the exception itself.
                    ErrorLog errorLog = new ErrorLog(e, 9);
                    logger2.getClass();
                    Logger2.logThrowable(logger2, e, 3, errorLog);
                }
                return Unit.INSTANCE;
            case 3:
                ResultUtils.throwOnFailure(invoke);
                return Unit.INSTANCE;
            case 4:
                ResultUtils.throwOnFailure(invoke);
                return Unit.INSTANCE;
            case 5:
                ResultUtils.throwOnFailure(invoke);
                return Unit.INSTANCE;
            case 6:
                ResultUtils.throwOnFailure(invoke);
                return Unit.INSTANCE;
            case 7:
                ResultUtils.throwOnFailure(invoke);
                return Unit.INSTANCE;
            case 8:
                ResultUtils.throwOnFailure(invoke);
                return Unit.INSTANCE;
            case 9:
                ResultUtils.throwOnFailure(invoke);
                // `Choreographer.getInstance()` returns the choreographer of the calling thread
                // and needs that thread to have a `Looper`, so this variant must run on such a
                // thread.
                return Choreographer.getInstance();
            case 10:
                ResultUtils.throwOnFailure(invoke);
                return Unit.INSTANCE;
            case 11:
                ResultUtils.throwOnFailure(invoke);
                AppConfigurator configurator2 = AppConfigurator.INSTANCE;
                AppConfigurator.getRepository().setActive(false);
                return Unit.INSTANCE;
            default:
                ResultUtils.throwOnFailure(invoke);
                AppConfigurator configurator3 = AppConfigurator.INSTANCE;
                AppConfigurator.getRepository().setActive(false);
                return Unit.INSTANCE;
        }
    }
}
