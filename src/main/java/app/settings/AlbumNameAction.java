/*
 * Runs an album-name dialog action in one of two kinds. Kind 0 starts background work on the IO
 * dispatcher, in a scope whose supervisor job keeps one failing child from cancelling the others.
 * Kind 1 checks the name typed into a state holder. It either reports an error through two state
 * holders or passes the trimmed name on. Fields are shared between the kinds and hold different
 * types in each, so invoke casts them according to the kind.
 */
package app.settings;

import androidx.lifecycle.j0_2;

import app.bootstrap.DispatcherHolder;

import common.models.LocalStrings;

import java.util.List;

import z0.StateHolder;

public final class AlbumNameAction implements xe.VoidAction {
    public final int kind;

    public final Object payload;

    public final Object albumNameRaw;

    public final StateHolder list;

    public final StateHolder errorState;

    public final Object existingNames;

    public final String albumName;

    public final Object onCreate;

    /**
     * Kind 1: list holds the current text, errorState the error flag and payload the message text;
     * voidAction runs when the name is unchanged, and configBlock receives a new valid name.
     */
    public AlbumNameAction(String str, xe.VoidAction voidAction, List list, xe.ConfigBlock configBlock, StateHolder stateHolder, StateHolder stateHolder2, StateHolder stateHolder3) {
        this.kind = 1;
        this.albumName = str;
        this.albumNameRaw = voidAction;
        this.existingNames = list;
        this.onCreate = configBlock;
        this.list = stateHolder;
        this.errorState = stateHolder2;
        this.payload = stateHolder3;
    }

    /**
     * Kind 0: all arguments are kept only to be forwarded unchanged to the launched j0_2 task.
     */
    public AlbumNameAction(String str, ia.ReadableBuilder readableBuilder, String str2, StateHolder stateHolder, StateHolder stateHolder2, String str3, String str4) {
        this.kind = 0;
        this.albumName = str;
        this.payload = readableBuilder;
        this.albumNameRaw = str2;
        this.list = stateHolder;
        this.errorState = stateHolder2;
        this.existingNames = str3;
        this.onCreate = str4;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        ie.Unit unit = ie.Unit.INSTANCE;
        Object rawValue = this.albumNameRaw;
        Object createValue = this.onCreate;
        Object namesValue = this.existingNames;
        Object payloadValue = this.payload;
        switch (i) {
            case 0:
                ia.ReadableBuilder readableBuilder = (ia.ReadableBuilder) payloadValue;
                String str = (String) rawValue;
                String str2 = (String) namesValue;
                String str3 = (String) createValue;
                DispatcherHolder dispatcherHolder = DispatcherHolder.INSTANCE;
                app.bootstrap.CoroutineBuilders.launch(app.bootstrap.CoroutineBuilders.scope(li.AppDispatchers.io.plus(app.bootstrap.CoroutineBuilders.supervisorJob())), null, null, new j0_2(this.albumName, readableBuilder, str, this.list, this.errorState, str2, str3, null, 1), 3);
                return unit;
            default:
                xe.VoidAction voidAction = (xe.VoidAction) rawValue;
                xe.ConfigBlock configBlock = (xe.ConfigBlock) createValue;
                StateHolder stateHolder = (StateHolder) payloadValue;
                // Trimming first means "  Trip " is compared as "Trip", and input of only spaces
                // counts as empty.
                String trimmedName = numeric.StringSplitter.trim((String) this.list.getValue()).toString();
                int length = trimmedName.length();
                StateHolder stateHolder2 = this.errorState;
                // On an error the flag is set to TRUE and the message is replaced; none of these
                // branches ever sets the flag back to false.
                if (length == 0) {
                    stateHolder2.setValue(Boolean.TRUE);
                    stateHolder.setValue(LocalStrings.translate("albumNameCannotBeNull"));
                } else if (trimmedName.equals(this.albumName)) {
                    voidAction.invoke();
                } else if (((List) namesValue).contains(trimmedName)) {
                    stateHolder2.setValue(Boolean.TRUE);
                    stateHolder.setValue(LocalStrings.translate("albumNameAlreadyExisted"));
                } else {
                    configBlock.invoke(trimmedName);
                }
                return unit;
        }
    }
}
