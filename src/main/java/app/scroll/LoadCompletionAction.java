/*
 * When invoked, it decides whether scrolling has reached the end of the loaded content. If so, it
 * runs the onLoaded callback; otherwise it launches a FlingScrollCoroutine on the given scope.
 */
package app.scroll;

import app.bootstrap.CoroutineBuilders;
import app.bootstrap.TaskScope;

import app.compose.SliderRange;

import app.foundation.ScrollPosition;

import kotlin.jvm.functions.Function0;

import app.runtime.UnitResult;

public final class LoadCompletionAction implements Function0 {
    public final Function0 onLoaded;
    public final ScrollPosition state;
    public final TaskScope scope;
    public final SliderRange loadedSize;
    public final SliderRange totalSize;

    public LoadCompletionAction(Function0 voidAction, ScrollPosition scrollPosition, TaskScope taskScope, SliderRange loadAction, SliderRange itemsSize) {
        this.onLoaded = voidAction;
        this.state = scrollPosition;
        this.scope = taskScope;
        this.loadedSize = loadAction;
        this.totalSize = itemsSize;
    }
    
    @Override
    public Object invoke() {
        Function0 voidAction = this.onLoaded;
        ScrollPosition scrollPosition = this.state;
        // The ratio is position plus loaded size over total size. For example, position 80, loaded
        // 20 and total 100 give 1.0 and fire the callback, while position 50 gives 0.7 and
        // scrolls. A null callback always scrolls.
        if (voidAction != null && ((float) scrollPosition.position.getIntValue() + this.loadedSize.getFloatValue()) / this.totalSize.getFloatValue() >= 1.0f) {
            voidAction.invoke();
        } else {
            FlingScrollCoroutine action = new FlingScrollCoroutine(scrollPosition, null, 1);
            CoroutineBuilders.launch(this.scope, null, null, action, 3);
        }
        return UnitResult.INSTANCE;
    }
}
