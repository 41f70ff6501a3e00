/*
 * Moves focus one row up from the section keyed key_remaining_index. While remaining is positive,
 * it passes a SectionLoadLambda built with direction 0 to f0_2.B when both a scope and a list
 * state are present. It then focuses key_(remaining-1)_index. At row 0 it runs the rule's onUp
 * callback, if any, and hands focus to the UP neighbor section; the field named index here is the
 * group part of the key.
 */
package app.focus2;

import androidx.compose.foundation.lazy.LazyListState;

import ei.f0_2;
import kotlinx.coroutines.CoroutineScope;


public final class AnimateUpTask implements kotlin.jvm.functions.Function0 {
    public final int remaining;
    public final CoroutineScope scope;
    public final LazyListState target;
    public final FocusSectionManager manager;
    public final NeighborSections neighbors;
    public final String key;
    public final int index;
    public final FocusRule rule;

    public AnimateUpTask(int remaining, CoroutineScope scope, LazyListState target, FocusSectionManager manager,
                         NeighborSections neighbors, String key, int index, FocusRule rule) {
        this.remaining = remaining;
        this.scope = scope;
        this.target = target;
        this.manager = manager;
        this.neighbors = neighbors;
        this.key = key;
        this.index = index;
        this.rule = rule;
    }

    @Override
    public final Object invoke() {
        int remaining = this.remaining;
        if (remaining > 0) {
            CoroutineScope scope = this.scope;
            if (scope != null) {
                LazyListState target = this.target;
                if (target != null) {
                    f0_2.B(scope, null, null,
                            new SectionLoadLambda(0, target, remaining, neighbors), 3);
                }
            }
            // The focus change happens even when scope or target is null; for example, remaining 2
            // and index 1 focus key_1_1.
            manager.focusSectionByKey(neighbors, key + "_" + (remaining - 1) + "_" + index);
        } else {
            FocusRule rule = this.rule;
            if (rule != null) {
                kotlin.jvm.functions.Function0 onUp = rule.getOnUp();
                if (onUp != null) {
                    onUp.invoke();
                }
            }
            manager.focusSectionByType(neighbors, SectionType.UP, null);
        }
        return kotlin.Unit.INSTANCE;
    }
}
