/*
 * Bridges Animatable2 animation events to two optional Kotlin callbacks, invoking onStart when a
 * drawable's animation starts and onEnd when it ends. A null callback makes that event a no-op,
 * and the drawable argument is ignored.
 */
package app.gif;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

import kotlin.jvm.functions.Function0;

public final class AnimationCallbackAdapter extends Animatable2.AnimationCallback {

    public final Function0 onStart;
    public final Function0 onEnd;

    public AnimationCallbackAdapter(
        Function0 onStart,
        Function0 onEnd
    ) {
        this.onStart = onStart;
        this.onEnd = onEnd;
    }


    @Override
    public final void onAnimationEnd(Drawable drawable) {
        if (onEnd != null) onEnd.invoke();
    }

    @Override
    public final void onAnimationStart(Drawable drawable) {
        if (onStart != null) onStart.invoke();
    }
}
