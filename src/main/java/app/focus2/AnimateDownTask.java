package app.focus2;

import app.dispatch3.z_2;

import app.bootstrap.c0_2;
import app.bootstrap.f0_2;


import java.util.List;

public final class AnimateDownTask implements xe.a_2 {
    public final int index;
    public final List counts;

    public final int group;
    public final c0_2 scope;
    public final FocusRule rule;
    public final z_2 target;
    public final FocusSectionManager manager;
    public final NeighborSections neighbors;
    public final String key;

    public AnimateDownTask(int index, List counts, int group, c0_2 scope, z_2 target, FocusSectionManager manager, NeighborSections neighbors, String key, FocusRule rule) {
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
        // Last row index of this group; for example, a count of 4 gives row 3.
        int i = ((Number) counts.get(group)).intValue() - 1;
        if (index < i) {
            c0_2 scope = this.scope;
            if (scope != null ) {
                z_2 target = this.target;
                if (target != null) {
                    f0_2.B(scope, null, null,
                            new SectionLoadLambda(target, index, neighbors, null, 1), 3);
                }
            }
            FocusSectionManager.focusSectionByKey(manager, neighbors, key + "_" + (index + 1) + "_" + group);
        } else {
            int counter = 0;
            // Reached only when this group is shorter than the first one. The scan therefore stops
            // at or before group and never reads past the list.
            if (index < ((Number) counts.get(0)).intValue() - 1) {
                // Find the last of the leading groups that have the same count as the first one.
                while (((Number) counts.get(counter + 1)).intValue() == ((Number) counts.get(counter)).intValue()) {
                    counter = counter + 1;
                }
                FocusSectionManager.focusSectionByKey(manager, neighbors, key + "_"
                        + (((Number) counts.get(0)).intValue() - 1) + "_" + counter);
            } else {
                // When the first group has no further row either, rule.onDown runs and focus
                // leaves through DOWN.
                FocusRule rule = this.rule;
                if (rule != null) {
                    xe.a_2 onDown = rule.onDown;
                    if (onDown != null) {
                        onDown.invoke();
                    }
                }
                manager.focusSectionByType(neighbors, SectionType.DOWN, null);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
