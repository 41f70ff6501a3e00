/*
 * Recomposition lambda that redraws SelectionDialog with the captured selection flag, title,
 * items, action and item callback.
 */
package app.album;


import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

import app.runtime.RuntimeOps;
import app.runtime.UiComposer;

import java.util.List;

public final class AlbumSectionContent implements Function2 {
    public final boolean isSelected;
    public final Object items;
    public final Function1 onItemClick;
    /**
     * Holds the no-argument action given as voidAction, which is passed fourth to SelectionDialog.
     */
    public final Function0 state2;
    public final String title;

    public AlbumSectionContent(boolean selected, String str, List list, Function0 voidAction, Function1 configBlock, int flags) {
        this.isSelected = selected;
        this.title = str;
        this.items = list;
        this.state2 = voidAction;
        this.onItemClick = configBlock;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        UiComposer composer = (UiComposer) obj;
        // Every call passes the same captured values together with the fixed value 3073 run
        // through updateFlags.
        DialogComposables.SelectionDialog(this.isSelected, this.title, (List) this.items, this.state2, this.onItemClick, composer, RuntimeOps.updateFlags(3073));
        return kotlin.Unit.INSTANCE;
    }
}
