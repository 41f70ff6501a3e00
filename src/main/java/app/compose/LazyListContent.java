/*
 * Composable body that builds and remembers a lazy list's item factory and state, then lays the
 * list out. A ValueEncoder and an l2.s1_2 wrapping it are each created once. When a ListHolder is
 * present, a prefetch scheduler is resolved and a ComposeLambda is passed to z0.q_2.e, keyed on
 * holder, encoder, wrapper and scheduler. The modifier is then extended with a StateModifier for
 * the holder. l2.z_2.a receives a LayoutLambda that is rebuilt when the encoder or measure policy
 * changes.
 */
package app.compose;

import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.calrelix.viyo.R;

import xe.o_2;

public final class LazyListContent implements o_2 {
    public final ListHolder state;
    public final n1.r_2 modifier;
    public final ItemMeasurePolicy measurePolicy;
    public final z0.t0 itemsState;

    public LazyListContent(ListHolder listHolder, n1.r_2 modifier2, ItemMeasurePolicy measurePolicy, z0.t0 stateHolder) {
        this.state = listHolder;
        this.modifier = modifier2;
        this.measurePolicy = measurePolicy;
        this.itemsState = stateHolder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        k1.b_2 binding = (k1.b_2) obj;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
        ((Integer) obj3).intValue();
        // Both values are created only when their slot is empty, so later recompositions reuse
        // them even if binding or itemsState change.
        Object rememberedValue = composer.rememberedValue();
        z0.e empty = androidx.compose.runtime.Composer.Companion.getEmpty();
        if (rememberedValue == empty) {
            rememberedValue = new ValueEncoder(binding, new ad.o_2(this.itemsState, 3));
            composer.updateRememberedValue(rememberedValue);
        }
        ValueEncoder valueEncoder = (ValueEncoder) rememberedValue;
        Object rememberedValue2 = composer.rememberedValue();
        if (rememberedValue2 == empty) {
            rememberedValue2 = new l2.s1_2(new a1.m0_2(valueEncoder));
            composer.updateRememberedValue(rememberedValue2);
        }
        l2.s1_2 stateWrapper = (l2.s1_2) rememberedValue2;
        ListHolder listHolder = this.state;
        // Fixed-key replace groups keep the slot layout stable across branches; the final
        // endReplaceGroup after the branch closes whichever outer group was started.
        if (listHolder != null) {
            composer.startReplaceGroup(1743490539);
            composer.startReplaceGroup(887527095);
            PrefetchScheduler current = PrefetchDefaults.scheduler;
            // A non-null PrefetchDefaults.scheduler is used as is; the empty group keeps the slot
            // structure parallel to the other branch.
            if (current != null) {
                composer.startReplaceGroup(1345554384);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1345603457);
                View view = (View) composer.consume(AndroidCompositionLocals_androidKt.f);
                boolean viewChanged = composer.changed(view);
                Object rememberedValue3 = composer.rememberedValue();
                // Re-resolved when the view changes; a tag of another type is ignored and
                // overwritten with a new DeviceType.
                if (viewChanged || rememberedValue3 == empty) {
                    // The scheduler is shared per view through a view tag.
                    Object tag = view.getTag(R.id.compose_prefetch_scheduler);
                    PrefetchScheduler prefetchScheduler = tag instanceof PrefetchScheduler ? (PrefetchScheduler) tag : null;
                    if (prefetchScheduler == null) {
                        prefetchScheduler = new DeviceType(view);
                        view.setTag(R.id.compose_prefetch_scheduler, prefetchScheduler);
                    }
                    rememberedValue3 = prefetchScheduler;
                    composer.updateRememberedValue(rememberedValue3);
                }
                current = (PrefetchScheduler) rememberedValue3;
                composer.endReplaceGroup();
            }
            composer.endReplaceGroup();
            Object[] objArr = {listHolder, valueEncoder, stateWrapper, current};
            // Bitwise | rather than || makes every changed call run, so each records its slot on
            // every pass.
            boolean changed = composer.changed(listHolder) | composer.changedInstance(valueEncoder) | composer.changedInstance(stateWrapper) | composer.changedInstance(current);
            Object rememberedValue4 = composer.rememberedValue();
            if (changed || rememberedValue4 == empty) {
                rememberedValue4 = new ComposeLambda(listHolder, valueEncoder, stateWrapper, current);
                composer.updateRememberedValue(rememberedValue4);
            }
            z0.q_2.e(objArr, (xe.k_2) rememberedValue4, composer);
        } else {
            composer.startReplaceGroup(1737291469);
        }
        composer.endReplaceGroup();
        int defaults = LayoutDefaults.value;
        n1.r_2 modifier2 = this.modifier;
        if (listHolder != null) {
            n1.r_2 then = modifier2.g(new StateModifier(listHolder));
            // A null result from g keeps the plain modifier.
            if (then == null) {
                then = modifier2;
            }
            modifier2 = then;
        }
        boolean changed2 = composer.changed(valueEncoder) | composer.changed(this.measurePolicy);
        Object rememberedValue5 = composer.rememberedValue();
        // With unchanged encoder and measure policy, the same layout lambda instance is reused.
        if (changed2 || rememberedValue5 == empty) {
            rememberedValue5 = new LayoutLambda(1, valueEncoder, this.measurePolicy);
            composer.updateRememberedValue(rememberedValue5);
        }
        l2.z_2.a(stateWrapper, modifier2, (xe.n_2) rememberedValue5, composer, 8);
        return kotlin.Unit.INSTANCE;
    }
}
