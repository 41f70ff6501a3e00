/*
 * Turns one setting item into a composable slot. The item's component name is looked up in
 * TextRenderer.renderers to get a SettingComponent, whose type then picks a factory from
 * componentFactories. A missing component yields a fallback lambda built from the name, and a
 * missing factory yields a DispatchLambda. A found factory is invoked with the item, component,
 * current values and click callback. Both maps are static and shared across every caller.
 */
package app.settings.ui;

import app.api.ComposableLambda;
import app.api.ComposableLambdaKt;
import app.cast.ComposeContentLambda;
import app.compose2.DispatchLambda;
import app.settings.model2.SettingComponent;
import app.settings.model2.SettingItemJson;
import functions.ActionType;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import java.util.LinkedHashMap;
import java.util.Map;
import runtime.Composer;
import runtime.ComposerEmpty;

public abstract class ComponentRegistry {
    /**
     * Five factories keyed by component type, filled once at class load; each gets its own index,
     * so one factory class serves every type.
     */
    public static final LinkedHashMap componentFactories;
    public static final LinkedHashMap componentCache;

    static {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        componentFactories = linkedHashMap;
        componentCache = new LinkedHashMap();
        linkedHashMap.put("ToggleSwitch", new ComposableFactory(0));
        linkedHashMap.put("DropdownSelector", new ComposableFactory(1));
        linkedHashMap.put("CustomButton", new ComposableFactory(2));
        linkedHashMap.put("LinkButton", new ComposableFactory(3));
        linkedHashMap.put("InfoDisplay", new ComposableFactory(4));
    }

    public static Function2 composeComponent(SettingItemJson settingItemJson, Map currentValues, Function0 onClick, Composer composer, int i) {
        composer.startReplaceableGroup(-207612419);
        String componentName = settingItemJson.component;
        SettingComponent settingComponent = (SettingComponent) TextRenderer.renderers.get(componentName);
        // Unknown component name: the fallback lambda is returned early, so the inner group and
        // the outer group opened at the start of the method are both ended first.
        if (settingComponent == null) {
            composer.startReplaceableGroup(-228372323);
            ComposableLambda rememberComposableLambda = ComposableLambdaKt.rememberComposableLambda(-306705312, new ComposeContentLambda(componentName, 2, (byte) 0), composer);
            composer.end(false);
            composer.end(false);
            return rememberComposableLambda;
        }
        composer.startReplaceableGroup(-1947030615);
        composer.end(false);
        ActionType actionType = (ActionType) componentFactories.get(settingComponent.type);
        Function2 composableSlot;
        if (actionType != null) {
            composer.startReplaceableGroup(-228199498);
            String str = settingItemJson.id;
            boolean changed = composer.changedInstance(settingItemJson);
            // Bits 7 to 9 of i carry onClick's change state. With i = 0x100, (i & 0x180) == 256
            // marks it changed outright; with i = 0 the xor gives 384 > 256, so the composer is
            // asked.
            boolean z = ((i & 0x380 ^ 0x180) > 256 && composer.changed(onClick) || (i & 0x180) == 256) | changed;
            Object rememberedValue = composer.rememberedValue();
            // The click action is rebuilt on first composition or when the item or onClick
            // changed; otherwise the remembered instance is reused.
            if (z || rememberedValue == ComposerEmpty.EMPTY) {
                rememberedValue = new LinkClickAction(onClick, settingItemJson, 2);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 clickAction = (Function0) rememberedValue;
            // the click handler of each item is kept by its id
            componentCache.put(str, clickAction);
            settingItemJson.onClick = onClick;
            // The factory receives the original onClick, not the remembered wrapper.
            composableSlot = (Function2) actionType.invoke(settingItemJson, settingComponent, currentValues, onClick);
            composer.end(false);
        } else {
            composer.startReplaceableGroup(-227868449);
            composableSlot = ComposableLambdaKt.rememberComposableLambda(-2039205770, new DispatchLambda(7, settingComponent), composer);
            composer.end(false);
        }
        composer.end(false);
        return composableSlot;
    }
}
