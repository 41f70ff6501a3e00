/*
 * Paints an Android Drawable or Icon by driving the p_2 composer directly. paintIcon loads the
 * icon's drawable with the Context read from the composer and keeps it in the composer's slot. If
 * loading returns null, paintIcon stops there; otherwise it calls paintDrawable with 48 as its
 * changed flags. paintDrawable keeps a lambda built from the drawable and passes a modifier made
 * from it to z.p_2.a. Both methods attach an ActionDef or a0_2 to the object that composer.r()
 * returns when that object is non-null.
 */
package app.iconui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.compose.a0_2;

import modifier.r_2;

import xe.k_2;

import z.o1_2;

import z0.m1_2;
import z0.p_2;

public final class IconDrawables {
    public static final IconDrawables instance = new IconDrawables();

    public final void paintDrawable(Drawable drawable, p_2 composer, int changed) {
        composer.Z(257732500);
        // dirty holds 4 when composer.h accepts the drawable and 2 otherwise, OR'd with changed.
        // For example, changed 0 with h false gives 2, so dirty & 3 equals 2 and P gets false.
        int dirty = (composer.h(drawable) ? 4 : 2) | changed;
        if (composer.P(dirty & 1, (dirty & 3) != 2)) {
            r_2 baseModifier = o1_2.j(n1.o_2.b, u.e.j);
            boolean drawableChanged = composer.h(drawable);
            Object value = composer.M();
            // A new lambda is built only when the drawable changed or M still returns z0.l_2.a. In
            // either case it goes to i0; otherwise the value from M is reused.
            if (drawableChanged || value == z0.l_2.a) {
                Object lambda = new io.ktor.client.plugins.auth.providers.b_2(26, drawable);
                composer.i0(lambda);
                value = lambda;
            }
            z.p_2.a(r1.g_2.c(baseModifier, (k_2) value), composer, 0);
        } else {
            composer.S();
        }
        m1_2 endRestartGroup = composer.r();
        if (endRestartGroup != null) {
            // Set only when r() is non-null, and it captures the same changed value, this and the
            // drawable.
            endRestartGroup.d = new a0_2(changed, 13, this, drawable);
        }
    }

    public final void paintIcon(Icon icon, p_2 composer, int changed) {
        composer.Z(2116504409);
        int dirty = (composer.h(icon) ? 4 : 2) | changed;
        // With changed 16 and h false, dirty is 18, dirty & 19 equals 18, and P gets false. With
        // changed 0, P always gets true.
        if (composer.P(dirty & 1, (dirty & 19) != 18)) {
            Context context = (Context) composer.j(AndroidCompositionLocals_androidKt.b);
            boolean inputsChanged = composer.f(icon) | composer.f(context);
            Object value = composer.M();
            // loadDrawable runs again only when the icon or the Context changed, or when the slot
            // still holds z0.l_2.a.
            if (inputsChanged || value == z0.l_2.a) {
                value = icon.loadDrawable(context);
                composer.i0(value);
            }
            Drawable drawable = (Drawable) value;
            // A null drawable skips painting: it attaches an ActionDef tagged 0 and returns before
            // the ActionDef tagged 1 below.
            if (drawable == null) {
                m1_2 endRestartGroup = composer.r();
                if (endRestartGroup == null) {
                    return;
                }
                endRestartGroup.d = new ActionDef(this, icon, changed, 0);
                return;
            }
            paintDrawable(drawable, composer, 48);
        } else {
            composer.S();
        }
        m1_2 endRestartGroup2 = composer.r();
        if (endRestartGroup2 == null) {
            return;
        }
        endRestartGroup2.d = new ActionDef(this, icon, changed, 1);
    }
}
