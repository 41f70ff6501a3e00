/*
 * Packs many unrelated zero-argument suppliers into one Function0, with the index fixed at
 * construction picking a branch of invoke. A branch can return a constant message string, a
 * freshly built serializer, logger or provider list, a reflectively found SQLite method, a value
 * read from app preferences, or null. Each call re-runs its branch, so branches that call new
 * return a new object every time, and the reflective branches repeat their lookups on every call.
 * ViewModelStoreOwnerLocals builds its DragState with index 0.
 */
package app.core;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import app.config2.AppConfigurator;
import app.db.SqliteMethodCache;
import app.dispatch3.ScrollPosition;
import app.firebase.installations.ElementListSerializer;
import app.firebase.installations.TextSerializer;
import app.gif.GifDecoderFactory;
import app.lifecycle.DataSourceProvider;
import app.lifecycle.DecoderFactoryProvider;
import app.log.LoggerKt;
import app.log.Logger2;
import app.media.MediaDataSourceFactory;
import app.media.MediaDecoderProvider;
import app.prefs2.AppPrefs;
import app.provider.DefaultFactory;
import app.remote.RemoteControlUi;
import app.source.DefaultDataSourceProvider;
import app.weather.data.ForecastDaySerializer;
import app.weather.data.HourSerializer;

import base.LazyValue;
import base.UnitValue;

import com.calrelix.sdk.asr.client.CombinedPhraseSerializer;
import com.calrelix.sdk.asr.client.PhraseSerializer;
import com.calrelix.sdk.asr.client.WordSerializer;

import kotlin.jvm.functions.Function0;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;


import locals.LocalOwnerHolder;

import runtime.DragState;
import runtime.StateFactory;

import sequence.SequenceHelpers;

import xml.codec.single.ResultUtils;

public final class IndexedSupplier implements Function0 {
    /**
     * Set once in the constructor and never changed. Values 0 to 28 have their own case; every
     * other value falls to default.
     */
    public final int index;

    public IndexedSupplier(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        Method m;
        int i = this.index;
        Object result = null;
        switch (i) {
            // Yields null after touching the holder field.
            case 0: {
                // Reading the field makes sure the holder class is initialized.
                DragState ownerLocal = ViewModelStoreOwnerLocals.viewModelStoreOwnerLocal;
                return null;
            }
            // Cases 1–5, 14–17, 25 and 26 return fixed message text and touch no state.
            case 1:
                return "Casting stopped internally, wakelock released.";
            case 2:
                return "stopCasting called by UI or external event.";
            case 3:
                return "Partial WakeLock acquired.";
            case 4:
                return "onCleared. Releasing resources.";
            case 5:
                return "Partial WakeLock released.";
            case 6: {
                // Throws IllegalStateException until ResultUtils.prefs has been set. Otherwise it
                // wraps the isDarkTheme2() value read at call time with StateFactory.create.
                AppPrefs appPrefs = ResultUtils.prefs;
                if (appPrefs == null) {
                    throw new IllegalStateException("AppPreferencesManager not initialized. Call initialize(context) in your Application.onCreate().");
                }
                result = StateFactory.create(appPrefs.isDarkTheme2());
                return result;
            }
            case 7: {
                // Runs the callback held in AppConfigurator.adCache only if one is set; with none
                // it does nothing. UnitValue.INSTANCE is returned either way.
                Function0 voidAction = (Function0) AppConfigurator.adCache.callback;
                if (voidAction != null) {
                    voidAction.invoke();
                }
                return UnitValue.INSTANCE;
            }
            case 8:
                return new ScrollPosition(0, 0);
            case 9:
                try {
                    // Looks up getThreadSession among SQLiteDatabase's declared methods and makes
                    // it accessible. If the lookup or setAccessible throws, the Throwable is
                    // swallowed and null is returned.
                    Method declaredMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", new Class[0]);
                    declaredMethod.setAccessible(true);
                    result = declaredMethod;
                } catch (Throwable unused) {
                }
                return result;
            case 10:
                try {
                    // Takes the Method held lazily in SqliteMethodCache.beginTransactionLookup and
                    // searches its return type for beginTransaction(int,
                    // SQLiteTransactionListener, int, CancellationSignal). A null lazy value, a
                    // missing method or any exception all end in null.
                    Method getThreadSession = (Method) ((LazyValue) SqliteMethodCache.beginTransactionLookup).getValue();
                    if (getThreadSession != null) {
                        Class<?> returnType = getThreadSession.getReturnType();
                        if (returnType != null) {
                            m = returnType.getDeclaredMethod("beginTransaction", Integer.TYPE, SQLiteTransactionListener.class, Integer.TYPE, CancellationSignal.class);
                        } else {
                            m = null;
                        }
                    } else {
                        m = null;
                    }
                } catch (Throwable unused2) {
                    m = null;
                }
                return m;
            case 11: {
                // Reading the field makes sure the holder class is initialized.
                DragState ownerLocal = LocalOwnerHolder.ownerLocal;
                return null;
            }
            case 12:
                // Each serializer case builds a new ElementListSerializer around the shared
                // element serializer INSTANCE, passing 0 as the second argument.
                return new ElementListSerializer(ForecastDaySerializer.INSTANCE, 0);
            case 13:
                return new ElementListSerializer(HourSerializer.INSTANCE, 0);
            case 14:
                return "Azure Speech realtime: commitSegmentAndAwaitTranscript start";
            case 15:
                return "Azure Speech realtime: commitSegmentAndAwaitTranscript cleanup done";
            case 16:
                return "Azure Speech realtime: commit timed out after 60000 ms (no speech.phrase — empty or too short audio?)";
            case 17:
                return "Azure Speech realtime: sent commit (end-of-audio) awaiting speech.phrase";
            case 18:
                return new ElementListSerializer(TextSerializer.INSTANCE, 0);
            case 19:
                return new ElementListSerializer(WordSerializer.INSTANCE, 0);
            case 20:
                return new ElementListSerializer(TextSerializer.INSTANCE, 0);
            case 21:
                return new ElementListSerializer(CombinedPhraseSerializer.INSTANCE, 0);
            case 22:
                return new ElementListSerializer(PhraseSerializer.INSTANCE, 0);
            case 23: {
                Iterator providers;
                try {
                    // Builds the provider list from a fixed array in this order. Any Throwable
                    // while constructing a provider is rethrown as ServiceConfigurationError with
                    // the same message and cause.
                    providers = Arrays.asList(new DataSourceProvider[]{
                            new MediaDataSourceFactory(),
                            new DefaultDataSourceProvider()
                    }).iterator();
                } catch (Throwable th) {
                    throw new ServiceConfigurationError(th.getMessage(), th);
                }
                // The iterator is turned into a sequence, then a list, then passed to
                // toUnmodifiableList; element order follows the array.
                return RemoteControlUi.toUnmodifiableList(SequenceHelpers.toList(SequenceHelpers.fromIterator(providers)));
            }
            case 24: {
                Iterator providers2;
                try {
                    // Same pattern as case 23, with three decoder providers in array order.
                    providers2 = Arrays.asList(new DecoderFactoryProvider[]{
                            new GifDecoderFactory(),
                            new MediaDecoderProvider(),
                            new DefaultFactory()
                    }).iterator();
                } catch (Throwable th2) {
                    throw new ServiceConfigurationError(th2.getMessage(), th2);
                }
                return RemoteControlUi.toUnmodifiableList(SequenceHelpers.toList(SequenceHelpers.fromIterator(providers2)));
            }
            case 25:
                return "FileLogWriter initFileLog: Log file does not exist yet, will be created on first write";
            case 26:
                return "FileLogWriter initFileLog: Exception occurred during initialization";
            case 27:
                // Both logger cases share LoggerKt.logFilePath and fileOption and differ only in
                // tag. Each call creates a new Logger2.
                return new Logger2("BaseSDK", LoggerKt.logFilePath, LoggerKt.fileOption);
            case 28:
                return new Logger2("BaseSDK.Debug", LoggerKt.logFilePath, LoggerKt.fileOption);
            default:
                // Reached for negative indexes and those above 28. A null logFilePath is appended
                // as the text null.
                return ("Logger initialized with log file: " + LoggerKt.logFilePath);
        }
    }
}
