/*
 * Moves focus one step sideways within row index among sections named key_index_count: direction 0
 * steps to count - 1 and any other value steps to count + 1. At the row's edge (count 0 going
 * back, count 3 or more going forward), it runs the rule's onStart or onEnd callback when present.
 * It then asks the manager to focus the START or END neighbor section instead. Every field is
 * fixed at construction, so one instance handles one step.
 */
package app.focus2;


public final class AnimateStepTask implements kotlin.jvm.functions.Function0 {
    public final int direction;
    public final int count;
    public final FocusSectionManager manager;
    public final NeighborSections neighbors;
    public final String key;
    public final int index;
    public final FocusRule rule;

    public AnimateStepTask(int count, FocusSectionManager manager, NeighborSections neighbors, String key, int index,
                           FocusRule rule, int direction) {
        this.direction = direction;
        this.count = count;
        this.manager = manager;
        this.neighbors = neighbors;
        this.key = key;
        this.index = index;
        this.rule = rule;
    }

    @Override
    public final Object invoke() {
        // Only 0 selects the backward step; every other direction value falls into the forward
        // branch.
        switch (direction) {
            case 0: {
                int i = count;
                FocusSectionManager manager = this.manager;
                NeighborSections neighbors = this.neighbors;
                if (i > 0) {
                    manager.focusSectionByKey(neighbors, key + "_" + index + "_" + (i - 1));
                } else {
                    FocusRule rule = this.rule;
                    if (rule != null) {
                        kotlin.jvm.functions.Function0 onStart = rule.getOnStart();
                        if (onStart != null) {
                            onStart.invoke();
                        }
                    }
                    manager.focusSectionByType(neighbors, SectionType.START, null);
                }
                return kotlin.Unit.INSTANCE;
            }

            default: {
                int i = count;
                FocusSectionManager manager = this.manager;
                NeighborSections neighbors = this.neighbors;
                // Positions here run from 0 to 3, so count 2 moves to key_index_3 while count 3
                // leaves the row through END.
                if (i < 3) {
                    manager.focusSectionByKey(neighbors, key + "_" + index + "_" + (i + 1));
                } else {
                    FocusRule rule = this.rule;
                    if (rule != null) {
                        kotlin.jvm.functions.Function0 onEnd = rule.getOnEnd();
                        if (onEnd != null) {
                            onEnd.invoke();
                        }
                    }
                    manager.focusSectionByType(neighbors, SectionType.END, null);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }

}
