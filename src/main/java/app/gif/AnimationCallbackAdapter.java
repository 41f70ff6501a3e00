package app.gif;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

import xe.a_2;

/**
 * Forwards Animatable2 start and end events to optional callbacks. A null callback is skipped
 * rather than invoked.
 */
public final class AnimationCallbackAdapter extends Animatable2.AnimationCallback {

    public final a_2 onStart;
    public final a_2 onEnd;

    public AnimationCallbackAdapter(
        a_2 onStart,
        a_2 onEnd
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
