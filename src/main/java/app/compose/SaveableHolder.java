/*
 * Saveable registry that delegates lookup, registration and saving to a k1.f_2. That registry is
 * built from the restored map and a canSave check tied to the parent. Each item's content is
 * composed through a wrapped registry, and a cleanup keyed on the item is registered. Keys kept in
 * entries (DisposableAction kind 1 removes one) are handed to the wrapped registry's f before d
 * returns the saved map.
 */
package app.compose;

import java.util.Map;

import o.i0_2;
import o.q0_2;

import z0.r2;

public final class SaveableHolder implements k1.e, k1.b_2 {
    public final k1.f_2 registry;
    public final k1.b_2 parentRegistry;
    public final i0_2 entries;

    /**
     * parent only feeds the canSave check; entries starts empty on every construction.
     */
    public SaveableHolder(k1.e parent, Map map, k1.b_2 saveableRegistry) {
        b0.t_2 canSave = new b0.t_2(4, parent);
        r2 local = k1.g_2.a;
        k1.f_2 registryImpl = new k1.f_2(map, canSave);
        this.registry = registryImpl;
        this.parentRegistry = saveableRegistry;
        i0_2 emptySet = q0_2.a;
        this.entries = new i0_2();
    }

    @Override
    public final boolean c(Object obj) {
        return this.registry.c(obj);
    }

    @Override
    public final Object e(String str) {
        return this.registry.e(str);
    }

    @Override
    public final k1.d_2 b(String str, xe.a_2 valueProvider) {
        return this.registry.b(str, valueProvider);
    }

    @Override
    public final void a(Object obj, h1.g_2 content, androidx.compose.runtime.Composer composer, int i) {
        composer.startRestartGroup(-858296452);
        int changed;
        // Each two-bit slot of i (obj in bits 1–2, content in bits 4–5, this in bits 7–8) is
        // computed only when the caller left it 0: 4, 32, 256 mean changed and 2, 16, 128 mean
        // unchanged. Example: i = 0 with only content changed gives 2|32|128 = 162.
        if ((i & 6) == 0) {
            changed = (composer.changedInstance(obj) ? 4 : 2) | i;
        } else {
            changed = i;
        }
        if ((i & 48) == 0) {
            changed |= composer.changedInstance(content) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            changed |= composer.changedInstance(this) ? 256 : 128;
        }
        // Mask 147 keeps bit 0 and the three unchanged bits; 146 means all three are unchanged, so
        // the body is skipped unless bit 0 forces it. Example: 162 & 147 = 130, which is not 146,
        // so the body runs.
        if (composer.shouldExecute((changed & 147) != 146, changed & 1)) {
            // Only the argument bits (mask 126) are passed on; bit 0 is dropped.
            this.parentRegistry.a(obj, content, composer, changed & 126);
            boolean invalid = composer.changedInstance(this) | composer.changedInstance(obj);
            Object rememberedValue = composer.rememberedValue();
            if (invalid || rememberedValue == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                rememberedValue = new an.c0_2(3, this, obj);
                composer.updateRememberedValue(rememberedValue);
            }
            z0.q_2.d(obj, (xe.k_2) rememberedValue, composer);
        } else {
            composer.skipToGroupEnd();
        }
        z0.m1_2 endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart group gets a RecomposeBlock holding this, obj, content and the original
            // i.
            endRestartGroup.d = new RecomposeBlock(this, obj, content, i, 1);
        }
    }

    @Override
    public final void f(Object obj) {
        this.parentRegistry.f(obj);
    }

    @Override
    public final Map d() {
        // Pass every element of entries to the wrapped holder before saving.
        i0_2 nodeSet = this.entries;
        Object[] objArr2 = nodeSet.b;
        long[] jArr = nodeSet.a;
        int length = jArr.length - 2;
        if (length >= 0) {
            int i = 0;
            while (true) {
                long j = jArr[i];
                // Each long holds eight one-byte control slots; the mask test skips a group with
                // no full slot, and a byte below 128 marks a full slot whose element is at index
                // i*8 plus the slot.
                if (((~j << 7) & j & -9187201950435737472L) != -9187201950435737472L) {
                    // Only the last group is partial: i2 is 8 while i < length and 7 when i ==
                    // length, after which the loop breaks. Example: with length 3, i = 3 gives 7.
                    int i2 = 8 - ((~(i - length)) >>> 31);
                    for (int i3 = 0; i3 < i2; i3++) {
                        if ((j & 255) < 128) {
                            this.parentRegistry.f(objArr2[(i << 3) + i3]);
                        }
                        j >>= 8;
                    }
                    if (i2 != 8) {
                        break;
                    }
                }
                if (i == length) {
                    break;
                }
                i++;
            }
        }
        return this.registry.d();
    }
}
