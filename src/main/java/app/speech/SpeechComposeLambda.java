/*
 * Compose content lambdas for a voice view screen, one per kind: kind 0 draws a dismiss icon
 * button, kind 1 a help icon button, and any other kind the title text. Each reads its callback or
 * title from the shared VoiceViewComposeUiState at invoke time, so it reflects that state's
 * current values.
 */
package app.speech;


import functions.Function2;

import material.Buttons;
import material.LocalTypography;
import material.Text;

import androidx.compose.runtime.Composer;

import voice.view.state.VoiceViewComposeUiState;

public final class SpeechComposeLambda implements Function2 {

    public final int kind;
    public final VoiceViewComposeUiState owner;

    public SpeechComposeLambda(VoiceViewComposeUiState owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object invoke(Object composerArg, Object flagsArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int flags = (Integer) flagsArg;
                // The low two flag bits equal to 2 mark the call as unchanged, letting the
                // composer skip. For example, flags 2 gives 2&3 = 2 and a skip is allowed, while
                // flags 0 or 3 passes true and forces drawing; bit 0 goes in as the second
                // argument.
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    Buttons.iconButton(this.owner.getOnDismiss(), null, false, null, null, null, AsrSetup.dismissContent, composer, 805306368, 510);
                } else {
                    // When drawing is skipped, the group end must still be reached so the
                    // composer's slot table stays aligned with the tree.
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                int flags = (Integer) flagsArg;
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    Buttons.iconButton(this.owner.getOnClickHelp(), null, false, null, null, null, AsrSetup.helpContent, composer, 805306368, 510);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                int flags = (Integer) flagsArg;
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    // The style is the titleLarge entry of the Material3 Typography provided
                    // through LocalTypography at this point in the tree.
                    Text.render(this.owner.getTitle(), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                            ((androidx.compose.material3.Typography) composer.consume(LocalTypography.KEY)).getTitleLarge(), composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
