/*
 * Moves focus one row down from the section keyed key_index_group, where counts holds one row
 * count per group. While index is below the group's last row, it passes a SectionLoadLambda built
 * with direction 1 to f0_2.B, but only when both a scope and a list state are present. It then
 * focuses key_(index+1)_group. Past the group's end, focus either jumps to the last row of group 0
 * or, once that row is also reached, leaves through the DOWN neighbor section after the rule's
 * onDown callback.
 */
package app.focus2;

import androidx.compose.foundation.lazy.LazyListState;

import ei.f0_2;
import kotlinx.coroutines.CoroutineScope;


import java.util.List;

public final class AnimateDownTask implements kotlin.jvm.functions.Function0 {
    public final int index;
    public final List counts;

    public final int group;
    public final CoroutineScope scope;
    public final FocusRule rule;
    public final LazyListState target;
    public final FocusSectionManager manager;
    public final NeighborSections neighbors;
    public final String key;

    public AnimateDownTask(int index, List counts, int group, CoroutineScope scope, LazyListState target, FocusSectionManager manager, NeighborSections neighbors, String key, FocusRule rule) {
        this.index = index;
        this.counts = counts;
        this.group = group;
        this.scope = scope;
        this.target = target;
        this.manager = manager;
        this.neighbors = neighbors;
        this.key = key;
        this.rule = rule;
    }

    @Override
    public final Object invoke() {
        // This is the last valid row of this group: with counts [4,4,2] and group 2 it is 1, so
        // index 0 can still move down.
        int i = ((Number) counts.get(group)).intValue() - 1;
        if (index < i) {
            CoroutineScope scope = this.scope;
            if (scope != null ) {
                LazyListState target = this.target;
                if (target != null) {
                    f0_2.B(scope, null, null,
                            new SectionLoadLambda(1, target, index, neighbors), 3);
                }
            }
            // The focus change still happens when scope or target is null; only the load step is
            // skipped.
            manager.focusSectionByKey(neighbors, key + "_" + (index + 1) + "_" + group);
        } else {
            int counter = 0;
            // This branch is reached only when this group is exhausted, and it redirects only if
            // index is still short of group 0's last row.
            if (index < ((Number) counts.get(0)).intValue() - 1) {
                // Find the last of the leading groups that have the same count as the first one.
                while (((Number) counts.get(counter + 1)).intValue() == ((Number) counts.get(counter)).intValue()) {
                    counter = counter + 1;
                }
                // With counts [4,4,2], group 2 and index 1, the loop stops at counter 1, so focus
                // goes to key_3_1.
                manager.focusSectionByKey(neighbors, key + "_"
                        + (((Number) counts.get(0)).intValue() - 1) + "_" + counter);
            } else {
                FocusRule rule = this.rule;
                if (rule != null) {
                    kotlin.jvm.functions.Function0 onDown = rule.getOnDown();
                    if (onDown != null) {
                        // The rule's onDown runs before the fallback focus change, and a null rule
                        // or callback simply skips it.
                        onDown.invoke();
                    }
                }
                manager.focusSectionByType(neighbors, SectionType.DOWN, null);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
