/*
 * Contract for a receiver of editor input: a key event with its context, dispatch and locking
 * objects, begin and end batch-edit calls, composing-text and cursor updates, and a selection
 * commit with anchor and bound data.
 */
package editor.command;

import app.anchor.AnchorInfo;
import app.dispatch3.DispatchLambda;
import app.di.CursorAnchor;
import app.network2.ActionHandler;
import app.nullability.DeviceType;

public interface InputCommandSink {
    void handleKeyEvent(ActionStep actionStep, DpadCodeFileDefinitionsCompanion editorContext,
                        DispatchLambda dispatch, ActionHandler locking);
    void beginBatchEdit();
    void endBatchEdit();
    void clearComposingText();
    void setCursor(DeviceType cursor);
    void setComposingRegion(ActionStep start, ActionStep end);
    void commitSelection(ActionStep selection, ActionType mode,
                         CursorAnchor cursor, AnchorInfo anchor,
                         DeviceType top, DeviceType bottom);
    void finishComposing();
}
