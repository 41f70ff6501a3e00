/*
 * Two content blocks sit behind one Function2, chosen by kind. Kind 0 re-invokes
 * SettingComponents.SelectionDropdown with the captured title, items, subtitle, modifier and
 * callback. Kind 1 lays out a remote-control panel in a full-width row: a power mode selector,
 * then panels chosen by the ordinal of a WorkInfoState read from the first state, each separated
 * by spacers of dpadHeights.spacing. Callbacks are remembered through the composer, so the order
 * of rememberedValue calls must be kept. The fields are untyped and change meaning with kind, so
 * each case casts them back.
 */
package app.settings.ui;

import actions.ModeAction;
import app.device2.DpadHeights;
import app.device2.ExecutorAction;
import app.device2.RemoteViewModel;
import app.devicecontrol.WorkInfoState;
import app.remote.RemoteControlUi;
import app.speech.SpeechAction;
import app.ui.height.HeightPanelsKt;
import com.google.android.gms.internal.measurement.ActionExecutor;
import common.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import java.util.List;
import layout.ArrangementKt;
import layout.Layouts;
import layout.RowKt;
import layout.RowMeasurePolicy;
import layout.SizeKt;
import androidx.compose.ui.Alignment;
import modifier.BaseModifier;
import modifier.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import node.Functions;
import node.LayoutNodeKt;
import node.UiNode;
import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.ComposerKt;
import runtime.Composition;
import runtime.EmptyMarker;
import runtime.MutableState;
import runtime.State;

public final class ListItemContent implements Function2 {
    public final int kind;
    /**
     * Kind 0: the dropdown title string; kind 1: the DpadHeights that size every panel.
     */
    public final Object title;
    /**
     * Kind 0: the option list; kind 1: the ActionExecutor behind the input bar and the executor
     * action.
     */
    public final Object items;
    /**
     * Kind 0: the change callback; kind 1: a State whose value is read as a String for the input
     * bar.
     */
    public final Object onValueChange;
    /**
     * Passed to the dropdown in kind 0. In kind 1 it feeds the remembered ModeAction and forces
     * that action to be rebuilt when it flips.
     */
    public final boolean expanded;
    /**
     * Kind 0: the subtitle string; kind 1: the RemoteViewModel shared by every panel and action.
     */
    public final Object subtitle;
    /**
     * Kind 0: the Modifier; kind 1: the State holding the WorkInfoState that selects the panels.
     */
    public final Object modifier;

    /**
     * Kind-0 constructor: the arguments map onto fields in the order title, items, subtitle,
     * modifier, onValueChange.
     */
    public ListItemContent(String str, List list, String str2, Modifier modifier, Function1 configBlock, boolean z, int i) {
        this.kind = 0;
        this.title = str;
        this.items = list;
        this.subtitle = str2;
        this.modifier = modifier;
        this.onValueChange = configBlock;
        this.expanded = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                String str = (String) this.title;
                List list = (List) this.items;
                String str2 = (String) this.subtitle;
                Modifier modifier = (Modifier) this.modifier;
                Function1 configBlock = (Function1) this.onValueChange;
                Composer composer = (Composer) obj;
                // obj2 is not read here; the dropdown gets flags derived from the constant 1
                // through updateChangedFlags.
                int i2 = ComposerKt.updateChangedFlags(1);
                boolean z = this.expanded;
                SettingComponents.SelectionDropdown(str, list, str2, modifier, configBlock, z, composer, i2);
                return Unit.INSTANCE;
            default:
                DpadHeights dpadHeights = (DpadHeights) this.title;
                RemoteViewModel remoteViewModel = (RemoteViewModel) this.subtitle;
                ActionExecutor actionExecutor = (ActionExecutor) this.items;
                State mutableState = (State) this.modifier;
                State mutableState2 = (State) this.onValueChange;
                Composer composer2 = (Composer) obj;
                int intValue = (Integer) obj2;
                // With obj2 = 2, (2 & 3) == 2 passes false and bit 0 passes 0; with obj2 = 3 both
                // are set. When the composer declines, skipToGroupEnd keeps the previous output
                // and Unit is returned.
                if (!composer2.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    composer2.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                BaseModifier modifier2 = BaseModifier.INSTANCE;
                // Row modifier: the padding helper gets 20 as its one non-zero value, then the row
                // fills the available width.
                Modifier g = Layouts.paddingDefaults(modifier2, 0.0f, 20, 0.0f, 0.0f, 13).then(SizeKt.fillWidth);
                // Children are placed from the start edge and aligned to the top.
                RowMeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(ArrangementKt.Start, Alignment.Top, composer2, 54);
                // The key hash, composition and materialized modifier are captured before the node
                // opens, because the setters below write them into it.
                int hashCode = Long.hashCode(composer2.compoundKeyHash);
                Composition composition = composer2.getComposition();
                Modifier materialize = ComposedModifierKt.materialize(g, composer2);
                UiNode.Companion.getClass();
                Functions functions = LayoutNodeKt.constructor;
                // A new layout node is created only while inserting. On recomposition the existing
                // node is reused and the setters below update it. This node group stays open until
                // end(true) at the end of the case.
                composer2.startNode();
                if (composer2.inserting) {
                    composer2.createNode(functions);
                } else {
                    composer2.useNode();
                }
                ComposerKt.set(rowMeasurePolicy, LayoutNodeKt.measurePolicy, composer2);
                ComposerKt.set(composition, LayoutNodeKt.density, composer2);
                ComposerKt.setCompositeKeyHash(composer2, hashCode, LayoutNodeKt.layoutDirection);
                ComposerKt.reconcile(composer2, LayoutNodeKt.viewConfig);
                ComposerKt.set(materialize, LayoutNodeKt.modifier, composer2);
                // The state value is read once to draw the selector; the branch below reads it
                // again.
                WorkInfoState workInfoState = (WorkInfoState) mutableState.getValue();
                boolean z2 = this.expanded;
                // ModeAction (code 5) is rebuilt when the expanded flag flips or the view model
                // instance changes, and reused otherwise.
                boolean changed = composer2.changedBoolean(z2) | composer2.changedInstance(remoteViewModel);
                Object rememberedValue = composer2.rememberedValue();
                EmptyMarker emptyMarker = ComposerEmpty.EMPTY;
                if (changed || rememberedValue == emptyMarker) {
                    rememberedValue = new ModeAction(z2, remoteViewModel, 5);
                    composer2.updateRememberedValue(rememberedValue);
                }
                Function0 voidAction = (Function0) rememberedValue;
                // The executor callback depends only on the executor instance.
                boolean changed2 = composer2.changedInstance(actionExecutor);
                Object rememberedValue2 = composer2.rememberedValue();
                if (changed2 || rememberedValue2 == emptyMarker) {
                    rememberedValue2 = new ExecutorAction(actionExecutor, 0);
                    composer2.updateRememberedValue(rememberedValue2);
                }
                RemoteControlUi.powerModeSelector(dpadHeights, workInfoState, voidAction, (Function1) rememberedValue2, composer2, 0);
                // One spacing value separates every panel in every branch.
                float f = dpadHeights.spacing;
                Layouts.spacer(SizeKt.height(modifier2, f), composer2);
                // Ordinals 2, 3, 4 and 5 each get their own panel group; any other ordinal falls
                // to the last else, which shows the volume controls. Example: ordinal 1 fails all
                // four tests and reaches that default group, where the inner switch then shows the
                // numeric keypad.
                int ordinal = ((WorkInfoState) mutableState.getValue()).ordinal();
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        if (ordinal != 4) {
                            if (ordinal != 5) {
                                // Each branch opens a group with its own key, so a change of state
                                // swaps whole groups instead of matching slots across different
                                // panels.
                                composer2.startReplaceableGroup(-520673612);
                                // Seven callbacks for the volume and channel controls follow, each
                                // a SpeechAction with its own code and each rebuilt only when the
                                // view model instance changes. rememberedValue reads slots in
                                // order, so adding, removing or reordering one shifts every later
                                // slot.
                                boolean changed3 = composer2.changedInstance(remoteViewModel);
                                Object rememberedValue3 = composer2.rememberedValue();
                                if (changed3 || rememberedValue3 == emptyMarker) {
                                    rememberedValue3 = new SpeechAction(12, remoteViewModel);
                                    composer2.updateRememberedValue(rememberedValue3);
                                }
                                Function0 voidAction2 = (Function0) rememberedValue3;
                                boolean changed4 = composer2.changedInstance(remoteViewModel);
                                Object rememberedValue4 = composer2.rememberedValue();
                                if (changed4 || rememberedValue4 == emptyMarker) {
                                    rememberedValue4 = new SpeechAction(22, remoteViewModel);
                                    composer2.updateRememberedValue(rememberedValue4);
                                }
                                Function0 voidAction3 = (Function0) rememberedValue4;
                                boolean changed5 = composer2.changedInstance(remoteViewModel);
                                Object rememberedValue5 = composer2.rememberedValue();
                                if (changed5 || rememberedValue5 == emptyMarker) {
                                    rememberedValue5 = new SpeechAction(23, remoteViewModel);
                                    composer2.updateRememberedValue(rememberedValue5);
                                }
                                Function0 voidAction4 = (Function0) rememberedValue5;
                                boolean changed6 = composer2.changedInstance(remoteViewModel);
                                Object rememberedValue6 = composer2.rememberedValue();
                                if (changed6 || rememberedValue6 == emptyMarker) {
                                    rememberedValue6 = new SpeechAction(24, remoteViewModel);
                                    composer2.updateRememberedValue(rememberedValue6);
                                }
                                Function0 voidAction5 = (Function0) rememberedValue6;
                                boolean changed7 = composer2.changedInstance(remoteViewModel);
                                Object rememberedValue7 = composer2.rememberedValue();
                                if (changed7 || rememberedValue7 == emptyMarker) {
                                    rememberedValue7 = new SpeechAction(1, remoteViewModel);
                                    composer2.updateRememberedValue(rememberedValue7);
                                }
                                Function0 voidAction6 = (Function0) rememberedValue7;
                                boolean changed8 = composer2.changedInstance(remoteViewModel);
                                Object rememberedValue8 = composer2.rememberedValue();
                                if (changed8 || rememberedValue8 == emptyMarker) {
                                    rememberedValue8 = new SpeechAction(2, remoteViewModel);
                                    composer2.updateRememberedValue(rememberedValue8);
                                }
                                Function0 voidAction7 = (Function0) rememberedValue8;
                                boolean changed9 = composer2.changedInstance(remoteViewModel);
                                Object rememberedValue9 = composer2.rememberedValue();
                                if (changed9 || rememberedValue9 == emptyMarker) {
                                    rememberedValue9 = new SpeechAction(3, remoteViewModel);
                                    composer2.updateRememberedValue(rememberedValue9);
                                }
                                RemoteControlUi.volumeChannelControls(dpadHeights, voidAction2, voidAction3, voidAction4, voidAction5, voidAction6, voidAction7, (Function0) rememberedValue9, composer2, 0);
                                Layouts.spacer(SizeKt.height(modifier2, f), composer2);
                                // Read again rather than reusing workInfoState. Only ordinals
                                // outside 2 to 5 get here: 0 adds height controls, 1 adds the
                                // numeric keypad, and anything else adds an empty group.
                                int ordinal2 = ((WorkInfoState) mutableState.getValue()).ordinal();
                                if (ordinal2 != 0) {
                                    if (ordinal2 != 1) {
                                        // The empty group keeps the group structure alike across
                                        // states.
                                        composer2.startReplaceableGroup(1091615130);
                                        composer2.end(false);
                                    } else {
                                        composer2.startReplaceableGroup(1091612892);
                                        HeightPanelsKt.NumericKeypad(dpadHeights, remoteViewModel, composer2, 0);
                                        composer2.end(false);
                                    }
                                } else {
                                    composer2.startReplaceableGroup(1091610265);
                                    HeightPanelsKt.HeightControls(dpadHeights, remoteViewModel, composer2, 0);
                                    composer2.end(false);
                                }
                                Layouts.spacer(SizeKt.height(modifier2, f), composer2);
                                // The remote control screen closes this layout, as it does in the
                                // ordinal-2 branch.
                                RemoteControlUi.RemoteControlScreen(dpadHeights, remoteViewModel, composer2, 0);
                                composer2.end(false);
                            } else {
                                // Ordinal 5: height controls, a spacer and the heights backdrop,
                                // without the volume controls.
                                composer2.startReplaceableGroup(-520938693);
                                HeightPanelsKt.HeightControls(dpadHeights, remoteViewModel, composer2, 0);
                                Layouts.spacer(SizeKt.height(modifier2, f), composer2);
                                HeightPanelsKt.HeightsBackdrop(0, 0, dpadHeights, remoteViewModel, composer2);
                                composer2.end(false);
                            }
                        } else {
                            // Ordinal 4: only the app heights list, with no spacer after it.
                            composer2.startReplaceableGroup(-522692115);
                            HeightPanelsKt.AppHeightsList(0, 0, dpadHeights, remoteViewModel, composer2);
                            composer2.end(false);
                        }
                    } else {
                        // Ordinal 3: the input bar with the second state's String, then height
                        // controls.
                        composer2.startReplaceableGroup(-522451369);
                        HeightPanelsKt.RemoteInputBar(dpadHeights, actionExecutor, remoteViewModel, (String) mutableState2.getValue(), 0, composer2, 0);
                        Layouts.spacer(SizeKt.height(modifier2, f), composer2);
                        HeightPanelsKt.HeightControls(dpadHeights, remoteViewModel, composer2, 0);
                        composer2.end(false);
                    }
                } else {
                    // Ordinal 2: the input bar, then volume controls whose seven callbacks use
                    // codes 4 to 9 and 11, then the remote control screen.
                    composer2.startReplaceableGroup(-521993933);
                    HeightPanelsKt.RemoteInputBar(dpadHeights, actionExecutor, remoteViewModel, (String) mutableState2.getValue(), 0, composer2, 0);
                    Layouts.spacer(SizeKt.height(modifier2, f), composer2);
                    boolean changed10 = composer2.changedInstance(remoteViewModel);
                    Object rememberedValue10 = composer2.rememberedValue();
                    if (changed10 || rememberedValue10 == emptyMarker) {
                        rememberedValue10 = new SpeechAction(4, remoteViewModel);
                        composer2.updateRememberedValue(rememberedValue10);
                    }
                    Function0 voidAction8 = (Function0) rememberedValue10;
                    boolean changed11 = composer2.changedInstance(remoteViewModel);
                    Object rememberedValue11 = composer2.rememberedValue();
                    if (changed11 || rememberedValue11 == emptyMarker) {
                        rememberedValue11 = new SpeechAction(5, remoteViewModel);
                        composer2.updateRememberedValue(rememberedValue11);
                    }
                    Function0 voidAction9 = (Function0) rememberedValue11;
                    boolean changed12 = composer2.changedInstance(remoteViewModel);
                    Object rememberedValue12 = composer2.rememberedValue();
                    if (changed12 || rememberedValue12 == emptyMarker) {
                        rememberedValue12 = new SpeechAction(6, remoteViewModel);
                        composer2.updateRememberedValue(rememberedValue12);
                    }
                    Function0 voidAction10 = (Function0) rememberedValue12;
                    boolean changed13 = composer2.changedInstance(remoteViewModel);
                    Object rememberedValue13 = composer2.rememberedValue();
                    if (changed13 || rememberedValue13 == emptyMarker) {
                        rememberedValue13 = new SpeechAction(7, remoteViewModel);
                        composer2.updateRememberedValue(rememberedValue13);
                    }
                    Function0 voidAction11 = (Function0) rememberedValue13;
                    boolean changed14 = composer2.changedInstance(remoteViewModel);
                    Object rememberedValue14 = composer2.rememberedValue();
                    if (changed14 || rememberedValue14 == emptyMarker) {
                        rememberedValue14 = new SpeechAction(8, remoteViewModel);
                        composer2.updateRememberedValue(rememberedValue14);
                    }
                    Function0 voidAction12 = (Function0) rememberedValue14;
                    boolean changed15 = composer2.changedInstance(remoteViewModel);
                    Object rememberedValue15 = composer2.rememberedValue();
                    if (changed15 || rememberedValue15 == emptyMarker) {
                        rememberedValue15 = new SpeechAction(9, remoteViewModel);
                        composer2.updateRememberedValue(rememberedValue15);
                    }
                    Function0 voidAction13 = (Function0) rememberedValue15;
                    boolean changed16 = composer2.changedInstance(remoteViewModel);
                    Object rememberedValue16 = composer2.rememberedValue();
                    if (changed16 || rememberedValue16 == emptyMarker) {
                        rememberedValue16 = new SpeechAction(11, remoteViewModel);
                        composer2.updateRememberedValue(rememberedValue16);
                    }
                    RemoteControlUi.volumeChannelControls(dpadHeights, voidAction8, voidAction9, voidAction10, voidAction11, voidAction12, voidAction13, (Function0) rememberedValue16, composer2, 0);
                    Layouts.spacer(SizeKt.height(modifier2, f), composer2);
                    RemoteControlUi.RemoteControlScreen(dpadHeights, remoteViewModel, composer2, 0);
                    composer2.end(false);
                }
                // Closes the row node group opened before the setters.
                composer2.end(true);
                return Unit.INSTANCE;
        }
    }

    /**
     * Kind-1 constructor. Its arguments land in fields out of order: remoteViewModel in subtitle,
     * actionExecutor in items, the first state in modifier and the second in onValueChange. The
     * first state must hold a WorkInfoState and the second a String, or the casts in invoke fail.
     */
    public ListItemContent(DpadHeights dpadHeights, boolean z, RemoteViewModel remoteViewModel, ActionExecutor actionExecutor, MutableState mutableState, MutableState mutableState2) {
        this.kind = 1;
        this.title = dpadHeights;
        this.expanded = z;
        this.subtitle = remoteViewModel;
        this.items = actionExecutor;
        this.modifier = mutableState;
        this.onValueChange = mutableState2;
    }
}
