/*
 * Single supplier whose kind selects one of thirty behaviours: fixed log messages, newly built
 * objects such as a main-looper Handler or DeviceType instances, errors for missing composition
 * locals, or running the ad cache callback. Cases that build with new give a fresh object on every
 * invoke, so a caller wanting one shared instance must keep it, as the lazy main handler does.
 */
package app.config3;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.measurement.a4_2;
import com.google.android.gms.internal.measurement.h5_2;

import app.config2.AppConfigurator;
import app.coroutines.EmptyKey;
import app.coroutines.MarkdownStyleHolder;
import app.coroutines.NoOpState;
import app.coroutines.SingletonMarker;
import app.device.DeviceType;
import app.xml.LogTagDefaults;
import app.xml.LogTags;

import app.firebase.installations.h0_2;
import app.firebase.installations.u1_2;

public final class StringSupplier implements xe.a_2 {
    public final int kind;

    public StringSupplier(int i10) {
        this.kind = i10;
    }

    @Override
    public final Object invoke() {
        // Kinds above 28, and any negative kind, fall to the default audio-focus message.
        switch (this.kind) {
            case 0:
                return "app/data version is upgraded, need to recalculate the device info";
            case 1:
                return "updateDeviceInfo device config not found";
            case 2:
                return " empty report in device config, tracker init skipped.";
            case 3:
                return " empty servers in device config, tracker init skipped.";
            case 4:
                return "data key not configured";
            case 5: {
                u1_2 serializer = u1_2.a;
                // The same serializer instance is passed as both constructor arguments.
                return new h0_2(serializer, serializer, 1);
            }
            case 6:
                // The Handler is bound to the main thread's looper, so work posted to it runs on
                // the main thread.
                return new Handler(Looper.getMainLooper());
            case 7:
                return new DeviceType(0);
            case 8:
                // Kinds 8, 13, 15 to 19, 25 and 26 never return; each throws IllegalStateException
                // with its own message.
                throw new IllegalStateException("No local ImageTransformer");
            case 9:
                return new SingletonMarker();
            case 10:
                return new MarkdownStyleHolder(new NoOpState());
            case 11:
                return new EmptyKey();
            case 12:
                return a4_2.A();
            // Kinds 7 and 14 differ only in the argument given to DeviceType, 0 or 1.
            case 13:
                throw new IllegalStateException("No local MarkdownAnimations");
            case 14:
                return new DeviceType(1);
            case 15:
                throw new IllegalStateException("CompositionLocal ReferenceLinkHandler not present");
            case 16:
                throw new IllegalStateException("No local MarkdownColors");
            case 17:
                throw new IllegalStateException("No local MarkdownTypography");
            case 18:
                throw new IllegalStateException("No local Padding");
            case 19:
                throw new IllegalStateException("No local MarkdownDimens");
            case 20:
                // Kind 20 returns the shared boxed false constant.
                return Boolean.FALSE;
            case 21:
                // Calling getClass on instance throws NullPointerException if LogTags.instance is
                // null, before the default tag is ever read.
                LogTags.instance.getClass();
                return h5_2.v(LogTagDefaults.defaultTag, "ICompactFragment");
            case 22:
                // The callback is read once into a local, so the null check and the call see the
                // same value; with no callback set, kind 22 just returns Unit.
                xe.a_2 callback = (xe.a_2) AppConfigurator.adCache.callback;
                if (callback != null) {
                    callback.invoke();
                }
                return kotlin.Unit.INSTANCE;
            case 23:
                return "eventListenerWithSnackbarHost onSuccess is called to startRecognize";
            case 24:
                return "eventsDispatcher.dispatchEvent onSuccess";
            case 25:
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            case 26:
                throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
            case 27:
                return "Audio focus abandoned.";
            case 28:
                return "Could not determine network connectivity; attempting ASR anyway";
            default:
                // Reached for kind 29 and for every kind the cases above do not match.
                return "Audio focus lost permanently. Stopping recognition.";
        }
    }
}
