package app.focus2;

import app.dispatch3.z_2;

import app.bootstrap.c0_2;
import app.bootstrap.f0_2;


public final class AnimateUpTask implements xe.a_2 {
    public final int remaining;
    public final c0_2 scope;
    public final z_2 target;
    public final FocusSectionManager manager;
    public final NeighborSections neighbors;
    public final String key;
    public final int index;
    public final FocusRule rule;

    public AnimateUpTask(int remaining, c0_2 scope, z_2 target, FocusSectionManager manager,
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
        // Moves up one row in the same column. For example, key "grid" with remaining 2 and index
        // 4 focuses "grid_1_4".
        if (remaining > 0) {
            c0_2 scope = this.scope;
            // Loading is launched only when both scope and target are present. The focus move
            // below happens either way.
            if (scope != null) {
                z_2 target = this.target;
                if (target != null) {
                    f0_2.B(scope, null, null,
                            new SectionLoadLambda(target, remaining, neighbors, null, 0), 3);
                }
            }
            FocusSectionManager.focusSectionByKey(manager, neighbors, key + "_" + (remaining - 1) + "_" + index);
        } else {
            FocusRule rule = this.rule;
            // At the top row, rule.onUp runs before focus leaves through the UP neighbour.
            if (rule != null) {
                xe.a_2 onUp = rule.onUp;
                if (onUp != null) {
                    onUp.invoke();
                }
            }
            manager.focusSectionByType(neighbors, SectionType.UP, null);
        }
        return kotlin.Unit.INSTANCE;
    }
}
