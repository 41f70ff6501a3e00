/*
 * Implements a two-argument Kotlin function whose invoke receives a Composer and an Integer of
 * change flags and emits one of several pieces of Compose UI, chosen by kind. The constructors
 * fill four untyped slots, first to fourth, and invoke casts them back to the types each kind
 * expects, so a slot holding the wrong type fails with ClassCastException only when invoke runs.
 * Kinds 0, 4, 5 and the default delegate to other composables, while kinds 1, 2 and 3 emit layout
 * nodes inline through the composer, pairing every node or group start with its end.
 */
package app.settings;

import common.models.LocalStrings;

import app.network2.x0_2;

import java.util.Map;

import l2.r0_2;

import w0.c4_2;
import w0.g2_2;
import w0.g4_2;
import w0.h4_2;
import w0.n2_2;

import app.di.n0_2;

import z.o1_2;

import z0.h1_2;
import z0.q2;
import z0.t0;

import app.album.DialogComposables;
import app.compose.ComposeLambda;
import app.controls.PowerModeState;
import app.devicecontrol.SwitchAction;
import app.coroutines.ActionThunk;
import app.device2.DpadHeights;
import app.device2.RemoteViewModel;
import app.dispatch3.DispatchLambda;
import app.items.ItemDescriptor;
import app.remote.RemoteControlUi;
import app.rows.LabeledRowKt;
import app.asr.model.ProcessResult;
import app.asr.model.ResultCode;
import app.voice.ViewModelAction;
import app.voice.VoiceComposables;
import voice.view.state.VoiceViewComposeUiState;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Composable lambda shared by several screens; kind selects which content it renders.
public final class SpeechScreenLambda implements Function2 {
    /**
     * Selects the branch in invoke; 0 to 5 have their own cases, and any other value takes the
     * default labeled-row branch.
     */
    public final int kind;
    /**
     * The four slots have no fixed meaning: each branch of invoke gives them its own role and
     * type, so a constructor must store values in the slots its kind reads back.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Always builds kind 2, which reads third as the box modifier, first as the t0 state given to
     * the remembered helpers, second as the content invoked inside the box and fourth as the
     * o0.c_2 value handed the remembered thunk.
     */
    public SpeechScreenLambda(n1.r_2 modifier, t0 layoutState, h1.g_2 content, o0.c_2 actionContent) {
        this.kind = 
        2;
        this.third = modifier;
        this.first = layoutState;
        this.second = content;
        this.fourth = actionContent;
    }
    
    /**
     * Takes kind from its last argument, so this slot layout can serve several kinds; the caller
     * must pass a kind whose branch matches the stored types, for example kind 1 expects an s1.u_2
     * first and three t0 states after it.
     */
    public SpeechScreenLambda(Object innerModifier, t0 text, Object originalModifier, t0 model, int kind) {
        this.kind = kind;
        this.first = innerModifier;
        this.second = text;
        this.third = originalModifier;
        this.fourth = model;
    }
    
    /**
     * Always builds kind 4; onClick goes to fourth and onChange to third, matching the order in
     * which the kind 4 branch reads them back, and the int argument is ignored.
     */
    public SpeechScreenLambda(DpadHeights heights, PowerModeState powerMode, Function0 onClick, Function1 onChange, int unused) {
        this.kind = 
        4;
        this.first = heights;
        this.second = powerMode;
        this.fourth = onClick;
        this.third = onChange;
    }
    
    /**
     * Takes kind from nonFinal and ignores the other int, letting callers build kinds such as 3, 5
     * or the default with slot types of their own choosing.
     */
    public SpeechScreenLambda(Object avrSource, Object text, Object modifier, Function permissionState, int unused, int nonFinal) {
        this.kind = nonFinal;
        this.first = avrSource;
        this.second = text;
        this.third = modifier;
        this.fourth = permissionState;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // Delegating branches return Unit directly, while the inline-layout branches break out to
        // the shared return at the end.
        switch (this.kind) {
            // Kind 5 forwards the four slots to RemoteControlUi.iconActionButton with z0.q_2.J(1)
            // as the last argument; the Integer in o2 is never read here.
            case 5: {
                DpadHeights heights = (DpadHeights)this.first;
                a2.g_2 vc = (a2.g_2)this.second;
                n1.r_2 mod = (n1.r_2)this.third;
                Function0 frozenLambda = (Function0)this.fourth;
                RemoteControlUi.iconActionButton(heights, vc, mod, frozenLambda, (androidx.compose.runtime.Composer) o, z0.q_2.J(1));
                return Unit.INSTANCE;
            }
            // Kind 4 reads fourth as the Function0 and third as the Function1, the swapped order
            // in which the kind 4 constructor stored them.
            case 4: {
                DpadHeights heights = (DpadHeights)this.first;
                PowerModeState powerMode = (PowerModeState)this.second;
                Function0 rc = (Function0)this.fourth;
                Function1 fl = (Function1)this.third;
                RemoteControlUi.powerModeSelector(heights, powerMode, rc, fl, (androidx.compose.runtime.Composer) o, z0.q_2.J(1));
                return Unit.INSTANCE;
            }
            // Kind 3 emits a speech input panel from a VoiceViewComposeUiState; second is a state
            // whose non-null value adds an action button, and fourth, cast to t0 but held as q2,
            // holds a Boolean that switches the background, icon, tint and hint choices below.
            case 3: {
                VoiceViewComposeUiState uiState = (VoiceViewComposeUiState)this.first;
                q2 appState = (q2)this.second;
                RemoteViewModel remoteViewModel = (RemoteViewModel)this.third;
                q2 appState2 = (t0)this.fourth;
                androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer)o;
                int flags = ((Integer)o2).intValue();
                // Composition runs only when shouldExecute allows it, given whether the low two
                // bits of flags differ from 2 plus the lowest bit; for flags 2 the first test is
                // false, and when shouldExecute refuses, skipToGroupEnd keeps the previous output.
                if (composer4.shouldExecute((flags & 3) != 2, flags & 1)) {
                    n1.h_2 centerAlignment = n1.c_2.A;
                    z.h_2 spacing = z.j_2.g(16);
                    n1.r_2 fillMaxWidth = o1_2.d(n1.o_2.b, 1.0F);
                    z.w_2 measurePolicy = z.u_2.a(spacing, centerAlignment, composer4, 54);
                    // The composite key hash is folded from long to int with Long.hashCode before
                    // it is stored on the node.
                    int keyHash = Long.hashCode(composer4.getCompositeKeyHashCode());
                    h1_2 p = composer4.getCurrentCompositionLocalMap();
                    n1.r_2 mod2 = n1.a_2.c(fillMaxWidth, composer4);
                    n2.z_2 nodeFactory = n2.f_2.b;
                    // Every node here follows one protocol: startReusableNode, then createNode
                    // while the composer is inserting or useNode when reusing an existing node,
                    // then the setters, then the children, then endNode.
                    composer4.startReusableNode();
                    if(composer4.getInserting() == true)
                        composer4.createNode(nodeFactory);
                    else
                        composer4.useNode();
                    // The setter objects are fetched once and reused for the header and circle
                    // nodes further down, where r0.l_2.u receives the same key-hash setter and
                    // injection value in place of the separate calls used here.
                    n2.e setMeasurePolicy = n2.f_2.e_2;
                    z0.q_2.G(measurePolicy, setMeasurePolicy, composer4);
                    n2.e setLocals = n2.f_2.d;
                    z0.q_2.G(p, setLocals, composer4);
                    n2.e setKeyHash = n2.f_2.f;
                    z0.q_2.x(composer4, keyHash, setKeyHash);
                    n2.d_2 applyInjection = n2.f_2.g;
                    z0.q_2.C(composer4, applyInjection);
                    n2.e setModifier = n2.f_2.c;
                    z0.q_2.G(mod2, setModifier, composer4);
                    String partialText = uiState.partialText;
                    String finalText = uiState.finalText;
                    String headerText = uiState.headerText;
                    boolean processing = uiState.isProcessing;
                    ProcessResult result = uiState.processResult;
                    // An empty headerText still opens and closes a replace group with a different
                    // key, so both outcomes occupy one group slot and the composer can tell them
                    // apart on recomposition.
                    if (headerText.length() > 0) {
                        composer4.startReplaceGroup(1732139681);
                        z.w_2 headerPolicy = z.u_2.a(z.j_2.g(8), centerAlignment, composer4, 54);
                        int headerHash = Long.hashCode(composer4.getCompositeKeyHashCode());
                        h1_2 headerLocals = composer4.getCurrentCompositionLocalMap();
                        n1.r_2 headerModifier = n1.a_2.c(n1.o_2.b, composer4);
                        composer4.startReusableNode();
                        if(composer4.getInserting() == true)
                            composer4.createNode(nodeFactory);
                        else
                            composer4.useNode();
                        z0.q_2.G(headerPolicy, setMeasurePolicy, composer4);
                        z0.q_2.G(headerLocals, setLocals, composer4);
                        r0.l_2.u(headerHash, composer4, setKeyHash, composer4, applyInjection);
                        z0.q_2.G(headerModifier, setModifier, composer4);
                        // Text style comes from field k of the value consumed for h4_2.a, the same
                        // lookup used by every text line below.
                        c4_2.b(headerText, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((g4_2)composer4.consume(h4_2.a)).k,
                                composer4, 0, 0, 131070);
                        composer4.endNode();
                        composer4.endReplaceGroup();
                    } else {
                        composer4.startReplaceGroup(1732527522);
                        composer4.endReplaceGroup();
                    }
                    // The circle is sized 48 and its background is field a of the consumed w0.c0_2
                    // when the Boolean state is true and field r when it is false.
                    n1.r_2 circle = r1.g_2.a(o1_2.j(n1.o_2.b, 48), g0.e.a);
                    long background;
                    if ((Boolean)appState2.getValue()) {
                        composer4.startReplaceGroup(-498292281);
                        background = ((w0.c0_2)composer4.consume(w0.d0_2.a)).a;
                        composer4.endReplaceGroup();
                    } else {
                        composer4.startReplaceGroup(-498289106);
                        background = ((w0.c0_2)composer4.consume(w0.d0_2.a)).r;
                        composer4.endReplaceGroup();
                    }
                    n1.r_2 filled = t.m_2.e(circle, background, u1.w_2.b);
                    // The click handler is remembered and rebuilt only when the uiState instance
                    // changes or the slot is still empty, so recomposing with the same instance
                    // reuses the existing SwitchAction(7, uiState).
                    boolean stateChanged = composer4.changedInstance(uiState);
                    Object remembered = composer4.rememberedValue();
                    if (stateChanged || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        remembered = new SwitchAction(7, uiState);
                        composer4.updateRememberedValue(remembered);
                    }
                    n1.r_2 clickable = t.m_2.h(filled, false, null, null, (Function0)remembered, 15);
                    r0_2 boxPolicy = z.p_2.d(n1.c_2.r, false);
                    int boxHash = Long.hashCode(composer4.getCompositeKeyHashCode());
                    h1_2 boxLocals = composer4.getCurrentCompositionLocalMap();
                    n1.r_2 boxModifier = n1.a_2.c(clickable, composer4);
                    composer4.startReusableNode();
                    if(composer4.getInserting() == true)
                        composer4.createNode(nodeFactory);
                    else
                        composer4.useNode();
                    z0.q_2.G(boxPolicy, setMeasurePolicy, composer4);
                    z0.q_2.G(boxLocals, setLocals, composer4);
                    r0.l_2.u(boxHash, composer4, setKeyHash, composer4, applyInjection);
                    z0.q_2.G(boxModifier, setModifier, composer4);
                    // While processing is true the box shows the n2_2.a element at size 32 instead
                    // of the icon; each outcome uses its own group key.
                    if (!processing) {
                        composer4.startReplaceGroup(-1579669379);
                        a2.g_2 icon;
                        // When the Boolean state is true the icon comes from ze.a_2.G(); otherwise
                        // a vector built under the name "Filled.MicOff" is used.
                        if ((Boolean)appState2.getValue()) {
                            icon = ze.a_2.G();
                        } else {
                            // That vector is cached in the static field a.a_2.h: the first
                            // composition that finds it null builds the path and stores the
                            // result, and later ones skip the build.
                            icon = a.a_2.h;
                            if (icon == null) {
                                // The path calls below are fixed drawing data applied in sequence
                                // before path.a is passed to a2.f_2.d and builder.e() yields the
                                // icon.
                                a2.f_2 builder = new a2.f_2("Filled.MicOff", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false,
                                        96);
                                int fillType = a2.k0_2.a;
                                u1.n0_2 fill = new u1.n0_2(u1.q_2.b);
                                a2.h_2 path = new a2.h_2(0);
                                path.j(19.0F, 11.0F);
                                path.g(-1.7F);
                                path.e(0.0F, 0.74F, -0.16F, 1.43F, -0.43F, 2.05F);
                                path.i(1.23F, 1.23F);
                                path.e(0.56F, -0.98F, 0.9F, -2.09F, 0.9F, -3.28F);
                                path.c();
                                path.j(14.98F, 11.17F);
                                path.e(0.0F, -0.06F, 0.02F, -0.11F, 0.02F, -0.17F);
                                path.h(15.0F, 5.0F);
                                path.e(0.0F, -1.66F, -1.34F, -3.0F, -3.0F, -3.0F);
                                path.k(9.0F, 3.34F, 9.0F, 5.0F);
                                path.o(0.18F);
                                path.i(5.98F, 5.99F);
                                path.c();
                                path.j(4.27F, 3.0F);
                                path.h(3.0F, 4.27F);
                                path.i(6.01F, 6.01F);
                                path.h(9.01F, 11.0F);
                                path.e(0.0F, 1.66F, 1.33F, 3.0F, 2.99F, 3.0F);
                                path.e(0.22F, 0.0F, 0.44F, -0.03F, 0.65F, -0.08F);
                                path.i(1.66F, 1.66F);
                                path.e(-0.71F, 0.33F, -1.5F, 0.52F, -2.31F, 0.52F);
                                path.e(-2.76F, 0.0F, -5.3F, -2.1F, -5.3F, -5.1F);
                                path.h(5.0F, 11.0F);
                                path.e(0.0F, 3.41F, 2.72F, 6.23F, 6.0F, 6.72F);
                                path.h(11.0F, 21.0F);
                                path.g(2.0F);
                                path.o(-3.28F);
                                path.e(0.91F, -0.13F, 1.77F, -0.45F, 2.54F, -0.9F);
                                path.h(19.73F, 21.0F);
                                path.h(21.0F, 19.73F);
                                path.h(4.27F, 3.0F);
                                path.c();
                                a2.f_2.d(builder, path.a, fill, null, 1.0F, 0, 2, 1.0F);
                                icon = builder.e();
                                a.a_2.h = icon;
                            }
                        }
                        // The icon is drawn at size 36 with the content description "Microphone";
                        // its tint follows the same Boolean, using field b when true and field s
                        // when false.
                        n1.r_2 iconModifier = o1_2.j(n1.o_2.b, 36);
                        long tint;
                        if ((Boolean)appState2.getValue()) {
                            composer4.startReplaceGroup(-1579656977);
                            tint = ((w0.c0_2)composer4.consume(w0.d0_2.a)).b;
                            composer4.endReplaceGroup();
                        } else {
                            composer4.startReplaceGroup(-1579653994);
                            tint = ((w0.c0_2)composer4.consume(w0.d0_2.a)).s;
                            composer4.endReplaceGroup();
                        }
                        w0.x0_2.a(icon, "Microphone", iconModifier, tint, composer4, 432, 0);
                        composer4.endReplaceGroup();
                    } else {
                        composer4.startReplaceGroup(-1724582530);
                        // The indicator uses field r of the consumed w0.c0_2, the same field used
                        // for the false-state background.
                        long indicatorColor = ((w0.c0_2)composer4.consume(w0.d0_2.a)).r;
                        n2_2.a(o1_2.j(n1.o_2.b, 32), indicatorColor, 3, 0L, 0, 0.0F, composer4, 390, 56);
                        composer4.endReplaceGroup();
                    }
                    // Closes the circle box node, so the text lines that follow are children of
                    // the outer node again.
                    composer4.endNode();
                    // Only one transcript line is shown and finalText wins over partialText:
                    // finalText "" with partialText "hel" shows "hel", and both empty leave only
                    // an empty group.
                    if (finalText.length() > 0) {
                        composer4.startReplaceGroup(1734012701);
                        n0_2 style = ((g4_2)composer4.consume(h4_2.a)).k;
                        c4_2.b(finalText, null, ((w0.c0_2)composer4.consume(w0.d0_2.a)).a, 0L, null, null, 0L, new j3.k_2(3), 0L, 0,
                                false, 0, 0, style, composer4, 0, 0, 130042);
                        composer4.endReplaceGroup();
                    } else if (partialText.length() > 0) {
                        composer4.startReplaceGroup(1734350043);
                        n0_2 style = ((g4_2)composer4.consume(h4_2.a)).k;
                        c4_2.b(partialText, null, ((w0.c0_2)composer4.consume(w0.d0_2.a)).a, 0L, null, null, 0L, new j3.k_2(3), 0L, 0,
                                false, 0, 0, style, composer4, 0, 0, 130042);
                        composer4.endReplaceGroup();
                    } else {
                        composer4.startReplaceGroup(1734620642);
                        composer4.endReplaceGroup();
                    }
                    // The translated force_stop_listening_hint line appears only while the Boolean
                    // state is true.
                    if ((Boolean)appState2.getValue()) {
                        composer4.startReplaceGroup(1734684223);
                        String hint = LocalStrings.translate("force_stop_listening_hint");
                        n0_2 style = ((g4_2)composer4.consume(h4_2.a)).k;
                        c4_2.b(hint, null, 0L, 0L, null, null, 0L, new j3.k_2(3), 0L, 0, false, 0, 0, style, composer4, 0, 0,
                                130046);
                        composer4.endReplaceGroup();
                    } else {
                        composer4.startReplaceGroup(1734920226);
                        composer4.endReplaceGroup();
                    }
                    // While processing, the translated ai_processing label replaces both the
                    // result line and the action button.
                    if (processing) {
                        composer4.startReplaceGroup(1734992456);
                        String label = LocalStrings.translate("ai_processing");
                        n0_2 style = ((g4_2)composer4.consume(h4_2.a)).k;
                        c4_2.b(label, null, ((w0.c0_2)composer4.consume(w0.d0_2.a)).a, 0L, null, null, 0L, new j3.k_2(3), 0L, 0,
                                false, 0, 0, style, composer4, 0, 0, 130042);
                        composer4.endReplaceGroup();
                    } else {
                        composer4.startReplaceGroup(1735327318);
                        ResultCode code = result.status;
                        // A status whose code differs from the code of SUCCESS is shown as the
                        // translated messageKey followed by the code in parentheses, so code 3
                        // gives the message then " (3)"; only a successful status falls through to
                        // the result text, which is skipped when empty.
                        if (code.code != ResultCode.SUCCESS.code) {
                            composer4.startReplaceGroup(1735484767);
                            Map strings = LocalStrings.translations;
                            String message = LocalStrings.translate(code.messageKey) + " (" + code.code + ")";
                            n0_2 style = ((g4_2)composer4.consume(h4_2.a)).k;
                            c4_2.b(message, null, ((w0.c0_2)composer4.consume(w0.d0_2.a)).a, 0L, null, null, 0L, new j3.k_2(3), 0L, 0,
                                    false, 0, 0, style, composer4, 0, 0, 130042);
                            composer4.endReplaceGroup();
                        } else if (result.text.length() > 0) {
                            composer4.startReplaceGroup(1735933275);
                            String text = result.text;
                            n0_2 style = ((g4_2)composer4.consume(h4_2.a)).k;
                            c4_2.b(text, null, ((w0.c0_2)composer4.consume(w0.d0_2.a)).a, 0L, null, null, 0L, new j3.k_2(3), 0L,
                                    0, false, 0, 0, style, composer4, 0, 0, 130042);
                            composer4.endReplaceGroup();
                        } else {
                            composer4.startReplaceGroup(1736238594);
                            composer4.endReplaceGroup();
                        }
                        // The action button is added whenever the second slot's state holds a
                        // non-null value; its ViewModelAction handler is remembered and rebuilt
                        // only when the remoteViewModel instance changes.
                        if (appState.getValue() != null) {
                            composer4.startReplaceGroup(1736306980);
                            boolean viewModelChanged = composer4.changedInstance(remoteViewModel);
                            Object action = composer4.rememberedValue();
                            if (viewModelChanged || action == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                                action = new ViewModelAction(0, remoteViewModel);
                                composer4.updateRememberedValue(action);
                            }
                            w0.n_2.j((Function0)action, null, false, null, null, null, VoiceComposables.actionButtonContent,
                                    composer4, 805306368, 510);
                            composer4.endReplaceGroup();
                        } else {
                            composer4.startReplaceGroup(1736551074);
                            composer4.endReplaceGroup();
                        }
                        // Closes the group opened for the not-processing branch, after every
                        // nested group inside it has closed.
                        composer4.endReplaceGroup();
                    }
                    // Closes the outer node opened at the start of this kind.
                    composer4.endNode();
                    break;
                }
                composer4.skipToGroupEnd();
                break;
            }
            // Kind 2 wraps content in a box: third is the modifier, first the t0 state, second the
            // content invoked with 0 and fourth the value that receives the remembered thunk.
            case 2: {
                n1.r_2 mod3 = (n1.r_2)this.third;
                t0 voice2 = (t0)this.first;
                h1.g_2 content = (h1.g_2)this.second;
                o0.c_2 status3 = (o0.c_2)this.fourth;
                androidx.compose.runtime.Composer composer10 = (androidx.compose.runtime.Composer)o;
                int flags = ((Integer)o2).intValue();
                if (composer10.shouldExecute((flags & 3) != 2, flags & 1)) {
                    // h0.k_2(voice2, 5) is remembered with no key, so it is built only when the
                    // slot is empty and is not rebuilt if voice2 differs later; l2.z_2.m then
                    // combines it with the modifier.
                    Object remembered = composer10.rememberedValue();
                    if (remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        remembered = new h0.k_2(voice2, 5);
                        composer10.updateRememberedValue(remembered);
                    }
                    n1.r_2 locked2 = l2.z_2.m(mod3, (Function1)remembered);
                    r0_2 pkg = z.p_2.d(n1.c_2.n, true);
                    int keyHash = Long.hashCode(composer10.getCompositeKeyHashCode());
                    h1_2 p = composer10.getCurrentCompositionLocalMap();
                    n1.r_2 mod2 = n1.a_2.c(locked2, composer10);
                    n2.z_2 nodeFactory = n2.f_2.b;
                    composer10.startReusableNode();
                    if(composer10.getInserting() == true) {
                        composer10.createNode(nodeFactory);
                    }else{
                        composer10.useNode();
                    }
                    z0.q_2.G(pkg, n2.f_2.e_2, composer10);
                    z0.q_2.G(p, n2.f_2.d, composer10);
                    z0.q_2.x(composer10, keyHash, n2.f_2.f);
                    z0.q_2.C(composer10, n2.f_2.g);
                    z0.q_2.G(mod2, n2.f_2.c, composer10);
                    // Content is invoked inside the box node before the status element, so it
                    // becomes the first child.
                    content.invoke(composer10, 0);
                    {
                        // The ActionThunk is likewise created only when its slot is empty, then
                        // passed to status3.b with 6 as the last argument.
                        Object o4 = composer10.rememberedValue();
                        if (o4 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                            o4 = new ActionThunk((Object)voice2, 18);
                            composer10.updateRememberedValue(o4);
                        }
                        status3.b((Function0)o4, composer10, 6);
                    }
                    composer10.endNode();
                    break;
                }
                composer10.skipToGroupEnd();
                break;
            }
            // Kind 1 emits a column with a translated inputAlbumName title and a text field;
            // second holds the field's String value, third a Boolean also used by the trailing
            // lambda, and fourth another state passed to the handlers.
            case 1: {
                s1.u_2 weight = (s1.u_2)this.first;
                q2 output = (t0)this.second;
                q2 city = (t0)this.third;
                t0 voice1 = (t0)this.fourth;
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer)o;
                int flags = ((Integer)o2).intValue();
                if (composer3.shouldExecute((flags & 3) != 2, flags & 1)) {
                    z.w_2 measurePolicy = z.u_2.a(z.j_2.g(16), n1.c_2.z, composer3, 6);
                    int keyHash = Long.hashCode(composer3.getCompositeKeyHashCode());
                    h1_2 p = composer3.getCurrentCompositionLocalMap();
                    n1.r_2 mod2 = n1.a_2.c(n1.o_2.b, composer3);
                    n2.z_2 nodeFactory = n2.f_2.b;
                    composer3.startReusableNode();
                    if(composer3.getInserting() == true)
                        composer3.createNode(nodeFactory);
                    else
                        composer3.useNode();
                    z0.q_2.G(measurePolicy, n2.f_2.e_2, composer3);
                    z0.q_2.G(p, n2.f_2.d, composer3);
                    z0.q_2.x(composer3, keyHash, n2.f_2.f);
                    z0.q_2.C(composer3, n2.f_2.g);
                    z0.q_2.G(mod2, n2.f_2.c, composer3);
                    String translatedFirstLine = LocalStrings.translate("inputAlbumName");
                    n0_2 titleSmallTypographySemantic = ((g4_2)composer3.consume(h4_2.a)).k;
                    // The title colour is field s of the consumed w0.c0_2.
                    c4_2.b(translatedFirstLine, null, ((w0.c0_2)composer3.consume(w0.d0_2.a)).s, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, titleSmallTypographySemantic, composer3, 0, 0, 131066);
                    String value = (String)output.getValue();
                    boolean b = (Boolean)city.getValue();
                    n1.r_2 modifier2 = s1.d_2.j(o1_2.d(n1.o_2.b, 1.0F), weight);
                    x0_2 keyboardOptions = new x0_2(119);
                    // The change handler DispatchLambda(output, city, voice1, 18) is remembered
                    // with no key, so it keeps the state objects it received on first composition.
                    Object remembered = composer3.rememberedValue();
                    if(remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        remembered = new DispatchLambda(output, city, voice1, 18);
                        composer3.updateRememberedValue(remembered);
                    }
                    // The field receives the weight-based modifier, the label and placeholder from
                    // DialogComposables, a trailing lambda built by h1.m_2.c around
                    // ComposeLambda(15, city, voice1), and the Boolean read from city as b.
                    g2_2.a(value, (Function1) remembered,
                            modifier2, false, null, DialogComposables.textFieldLabel, DialogComposables.textFieldPlaceholder, h1.m_2.c(92526261, new ComposeLambda(15, city,voice1), composer3), b, null, keyboardOptions, null, true, 0, 0, null, null,
                            composer3, 14155824, 12779904, 8212280);
                    composer3.endNode();
                    break;
                }
                composer3.skipToGroupEnd();
                break;
            }
            // Kind 0 forwards title, message, modifier and callback to
            // SettingsScreenKt.AgreementDialog; o2 is still cast to Integer, so a non-Integer
            // second argument fails here even though the flags go unused.
            case 0: {
                String title = (String)this.first;
                String message = (String)this.second;
                n1.r_2 modifier = (n1.r_2)this.third;
                Function0 func = (Function0)this.fourth;
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer)o;
                ((Integer)o2).intValue();
                SettingsScreenKt.AgreementDialog(z0.q_2.J(1), title, message, modifier,
                    func, composer2);
                return Unit.INSTANCE;
            }
            // Every kind outside 0 to 5 forwards its slots to LabeledRowKt.LabeledRow as label,
            // ItemDescriptor, text style and content, with the same unused Integer cast.
            default: {
                String label = (String)this.first;
                ItemDescriptor item = (ItemDescriptor)this.second;
                n0_2 textStyle = (n0_2)this.third;
                xe.p_2 content = (xe.p_2)this.fourth;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)o;
                ((Integer)o2).intValue();
                LabeledRowKt.LabeledRow(label, item, textStyle, content, composer, z0.q_2.J(1));
                return Unit.INSTANCE;
            }
        }
        // Reached only by kinds 1, 2 and 3 after their break statements.
        return Unit.INSTANCE;
    }
}
