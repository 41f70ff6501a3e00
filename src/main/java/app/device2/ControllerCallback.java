/*
 * Acts as a two-argument callback with three behaviours, picked by a kind fixed at construction:
 * rendering RemoteControlContent, reacting to a speech ProcessResult, or rendering TextInputField.
 * Only the result branch reads the view model beyond passing it on, through its voice view and
 * session snapshot.
 */
package app.device2;

import app.asr.model.ProcessResult;
import app.asr.model.ResultCode;
import app.logging2.VoiceView;
import app.remote.RemoteControlUi;
import app.ui.height.HeightPanelsKt;
import kotlin.jvm.functions.Function2;
import lang.Unit;
import runtime.ActionType;
import runtime.ChangedFlags;
import session.SessionSnapshot;

public final class ControllerCallback implements Function2 {
    public final int kind;
    public final RemoteViewModel state;

    /**
     * The one-argument form builds the result-handling variant, kind 1, with flags 0.
     */
    public ControllerCallback(RemoteViewModel state) {
        this(state, 0, 1);
    }

    public ControllerCallback(RemoteViewModel state, int flags, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public Object invoke(Object r1, Object p2) {
        switch (kind) {
            case 0:
                ActionType $this$RemoteControlContent = (ActionType) r1;
                RemoteControlUi.RemoteControlContent(state, $this$RemoteControlContent, ChangedFlags.update(1));
                break;
            case 1:
                ProcessResult result = (ProcessResult) r1;
                // A result whose code equals ResultCode.DEFAULT's code is ignored. Any other code
                // is passed to the voice view with false, and then the subtitle is set to the
                // empty string. Each of these steps is skipped when its target is null.
                if (result.code.code != ResultCode.DEFAULT.code) {
                    VoiceView voiceView = this.state.voiceView;
                    if (voiceView != null) {
                        voiceView.onResult(false, result);
                    }

                    SessionSnapshot sessionSnapshot = this.state.sessionSnapshot;
                    if (sessionSnapshot != null) {
                        sessionSnapshot.setSubtitle("");
                    }
                }
                break;
            default:
                ActionType $this$TextInputField = (ActionType) r1;
                HeightPanelsKt.TextInputField(state, $this$TextInputField, ChangedFlags.update(1));
                break;
        }
        return Unit.INSTANCE;
    }
}
