/*
 * Holds two unrelated actions chosen by kind. Kind 0 moves focus up among sections named
 * key_index: it focuses key_(index-1) when index is positive and the UP neighbor section at 0.
 * Kind 1 builds an error message saying the string key cannot be read as the entry at index of the
 * format's list, followed by the ui.e value's a().
 */
package app.focus2;


public final class NavigateLogMessage implements xe.a_2 {

    public final int kind;

    public final String key;
    public final Object source;
    public final int index;
    public final Object target;
    /**
     * The ui.f_2 argument is stored in target and the ui.e argument in source, matching the casts
     * that invoke applies.
     */
    public NavigateLogMessage(String key, ui.f_2 source, int index, ui.e target) {
        this.kind = 1;
        this.key = key;
        this.target = source;
        this.index = index;
        this.source = target;
    }
    public NavigateLogMessage(FocusSectionManager target, NeighborSections source, int index, String key) {
        this.kind = 0;
        this.target = target;
        this.source = source;
        this.index = index;
        this.key = key;
    }

    @Override
    public final Object invoke() {
        switch (kind){
            case 0:
                FocusSectionManager manager = (FocusSectionManager) target;
                NeighborSections neighbors = (NeighborSections) source;
                String prefix = key;
                int position = index;
                if (position > 0) {
                    FocusSectionManager.focusSectionByKey(manager, neighbors, prefix + "_" + (position - 1));
                } else {
                    manager.focusSectionByType(neighbors, SectionType.UP, null);
                }
                return kotlin.Unit.INSTANCE;
            default:
                ui.f_2 format = (ui.f_2) target;
                ui.c_2 entry = (ui.c_2) format.a.get(index);
                return "Can not interpret the string '" + key + "' as " + entry.b + ": " + ((ui.e) source).a();
        }
    }

}
