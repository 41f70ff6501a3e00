/*
 * Acts as a no-argument Kotlin function that asks a FocusSectionManager to focus a section of the
 * given NeighborSections, picking the section type from a kind code. The first constructor takes
 * kind directly; the other two ignore their extra arguments and fix kind at 2 or 3.
 */
package app.settings;

import app.focus2.FocusSectionManager;
import app.focus2.NeighborSections;
import app.focus2.SectionType;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigationAction implements Function0 {
    public final FocusSectionManager navigator;
    public final NeighborSections route;
    public final int kind;
    public NavigationAction(FocusSectionManager n, NeighborSections r, int gt) {
        kind = gt;
        navigator = n;
        route = r;
    }
    public NavigationAction(FocusSectionManager n, NeighborSections r, int i, String f) {
        kind = 2;
        navigator = n;
        route = r;
    }
    public NavigationAction(FocusSectionManager n, NeighborSections r, int i, int f, String s) {
        kind = 3;
        navigator = n;
        route = r;
    }


    @Override
    public final Object invoke() {
        SectionType t;
        String ls;
        // Kind 0 maps to SELF with the label "returnBtn", 1 maps to SELF with no label and 2 maps
        // to START; 3 and every other value fall through to END.
        switch (kind) {
            default:
                t = SectionType.END;
                ls=null;
                break;
            case 2:
                t = SectionType.START;
                ls=null;
                break;
            case 1:
                t = SectionType.SELF;
                ls=null;
                break;
            case 0:
                t = SectionType.SELF;
                ls="returnBtn";
                break;
        }
        navigator.focusSectionByType(route, t, ls);
        return Unit.INSTANCE;
    }
}
