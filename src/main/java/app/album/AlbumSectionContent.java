package app.album;

import app.lang.Unit;

import app.functions.ComposableSlot;
import app.functions.ConfigBlock;
import app.functions.VoidAction;

import app.runtime.RuntimeOps;
import app.runtime.UiComposer;

import java.util.List;

public final class AlbumSectionContent implements ComposableSlot {
    public final boolean isSelected;
    public final Object items;
    public final ConfigBlock onItemClick;
    public final VoidAction state2;
    public final String title;

    /**
     * The flags argument is not stored.
     */
    public AlbumSectionContent(boolean selected, String str, List list, VoidAction voidAction, ConfigBlock configBlock, int flags) {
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
        // SelectionDialog receives fixed flags from updateFlags(3073) instead of the incoming
        // ones, which are only read as a Number.
        DialogComposables.SelectionDialog(this.isSelected, this.title, (List) this.items, this.state2, this.onItemClick, composer, RuntimeOps.updateFlags(3073));
        return Unit.INSTANCE;
    }
}
