/*
 * Serves two unrelated callbacks over one captured mutable state, chosen by caseIndex. Case 0 is
 * composable content that reads the state as a Boolean and shows a dark-mode or light-mode vector
 * icon, building each ImageVector when its static field is null and storing it there for later
 * calls. Any other caseIndex receives two k3.k_2 values and computes, per axis, where the midpoint
 * of their overlap falls inside the second as a fraction. It packs the two fractions with u1.w_2.h
 * and writes the result into the same state as a p0_2.
 */
package app.cast;

import com.google.android.gms.internal.measurement.h5_2;

import u1.n0_2;
import u1.p0_2;

import w0.h1_2;
import w0.x0_2;

import z0.t0;

public final class ThemeIconOrSwitchLambda implements xe.n_2 {
    public final t0 themeState;
    public final int caseIndex;

    public ThemeIconOrSwitchLambda(t0 stateHolder, int i) {
        this.caseIndex = i;
        this.themeState = stateHolder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = caseIndex;
        ie.b0_2 unit = kotlin.Unit.INSTANCE;
        // f is also the vertical fraction. It keeps this 0 when the bounds' b field is at least
        // the anchor's d field, and when bounds.b() returns 0.
        float f = 0.0f;
        t0 stateHolder = themeState;
        switch (i) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                int changed = (Integer) obj2;
                // The first argument is false only when the low two bits of changed are binary 10;
                // then shouldExecute may return false and the group is skipped instead of drawn.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    a2.g_2 icon;
                    if ((Boolean) stateHolder.getValue()) {
                        // Dark mode icon, built on first use and cached
                        icon = h5_2.p;
                        // A null static means no dark icon has been built yet; once it is set,
                        // later calls reuse that same ImageVector object.
                        if (icon == null) {
                            // The builder gets the name Filled.DarkMode and the 24-unit sizes. The
                            // path commands below are handed with the brush to a2.f_2.d, and
                            // iconBuilder.e() supplies the icon that is cached.
                            a2.f_2 iconBuilder = new a2.f_2("Filled.DarkMode", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                            int defaultFillType = a2.k0_2.a;
                            n0_2 brush = new n0_2(u1.q_2.b);
                            a2.h_2 path = new a2.h_2(0);
                            path.j(12.0f, 3.0f);
                            path.e(-4.97f, 0.0f, -9.0f, 4.03f, -9.0f, 9.0f);
                            path.l(4.03f, 9.0f, 9.0f, 9.0f);
                            path.l(9.0f, -4.03f, 9.0f, -9.0f);
                            path.e(0.0f, -0.46f, -0.04f, -0.92f, -0.1f, -1.36f);
                            path.e(-0.98f, 1.37f, -2.58f, 2.26f, -4.4f, 2.26f);
                            path.e(-2.98f, 0.0f, -5.4f, -2.42f, -5.4f, -5.4f);
                            path.e(0.0f, -1.81f, 0.89f, -3.42f, 2.26f, -4.4f);
                            path.d(12.92f, 3.04f, 12.46f, 3.0f, 12.0f, 3.0f);
                            path.h(12.0f, 3.0f);
                            path.c();
                            a2.f_2.d(iconBuilder, path.a, brush, null, 1.0f, 0, 2, 1.0f);
                            icon = iconBuilder.e();
                            h5_2.p = icon;
                        }
                    } else {
                        // Light mode icon, built on first use and cached
                        icon = wb.b_2.a_3;
                        // Same caching scheme as the dark icon but with its own static field, so
                        // each variant is built at most once while its field stays set.
                        if (icon == null) {
                            a2.f_2 iconBuilder = new a2.f_2("Filled.LightMode", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                            int defaultFillType = a2.k0_2.a;
                            n0_2 brush = new n0_2(u1.q_2.b);
                            a2.h_2 path = new a2.h_2(0);
                            // The light icon's commands form nine sequences, each started by j and
                            // ended by c, against one sequence for the dark icon.
                            path.j(12.0f, 7.0f);
                            path.e(-2.76f, 0.0f, -5.0f, 2.24f, -5.0f, 5.0f);
                            path.l(2.24f, 5.0f, 5.0f, 5.0f);
                            path.l(5.0f, -2.24f, 5.0f, -5.0f);
                            path.k(14.76f, 7.0f, 12.0f, 7.0f);
                            path.h(12.0f, 7.0f);
                            path.c();
                            path.j(2.0f, 13.0f);
                            path.i(2.0f, 0.0f);
                            path.e(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f);
                            path.l(-0.45f, -1.0f, -1.0f, -1.0f);
                            path.i(-2.0f, 0.0f);
                            path.e(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f);
                            path.k(1.45f, 13.0f, 2.0f, 13.0f);
                            path.c();
                            path.j(20.0f, 13.0f);
                            path.i(2.0f, 0.0f);
                            path.e(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f);
                            path.l(-0.45f, -1.0f, -1.0f, -1.0f);
                            path.i(-2.0f, 0.0f);
                            path.e(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f);
                            path.k(19.45f, 13.0f, 20.0f, 13.0f);
                            path.c();
                            path.j(11.0f, 2.0f);
                            path.o(2.0f);
                            path.e(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f);
                            path.l(1.0f, -0.45f, 1.0f, -1.0f);
                            path.n(2.0f);
                            path.e(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f);
                            path.k(11.0f, 1.45f, 11.0f, 2.0f);
                            path.c();
                            path.j(11.0f, 20.0f);
                            path.o(2.0f);
                            path.e(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f);
                            path.l(1.0f, -0.45f, 1.0f, -1.0f);
                            path.o(-2.0f);
                            path.e(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f);
                            path.d(11.45f, 19.0f, 11.0f, 19.45f, 11.0f, 20.0f);
                            path.c();
                            path.j(5.99f, 4.58f);
                            path.e(-0.39f, -0.39f, -1.03f, -0.39f, -1.41f, 0.0f);
                            path.e(-0.39f, 0.39f, -0.39f, 1.03f, 0.0f, 1.41f);
                            path.i(1.06f, 1.06f);
                            path.e(0.39f, 0.39f, 1.03f, 0.39f, 1.41f, 0.0f);
                            path.l(0.39f, -1.03f, 0.0f, -1.41f);
                            path.h(5.99f, 4.58f);
                            path.c();
                            path.j(18.36f, 16.95f);
                            path.e(-0.39f, -0.39f, -1.03f, -0.39f, -1.41f, 0.0f);
                            path.e(-0.39f, 0.39f, -0.39f, 1.03f, 0.0f, 1.41f);
                            path.i(1.06f, 1.06f);
                            path.e(0.39f, 0.39f, 1.03f, 0.39f, 1.41f, 0.0f);
                            path.e(0.39f, -0.39f, 0.39f, -1.03f, 0.0f, -1.41f);
                            path.h(18.36f, 16.95f);
                            path.c();
                            path.j(19.42f, 5.99f);
                            path.e(0.39f, -0.39f, 0.39f, -1.03f, 0.0f, -1.41f);
                            path.e(-0.39f, -0.39f, -1.03f, -0.39f, -1.41f, 0.0f);
                            path.i(-1.06f, 1.06f);
                            path.e(-0.39f, 0.39f, -0.39f, 1.03f, 0.0f, 1.41f);
                            path.l(1.03f, 0.39f, 1.41f, 0.0f);
                            path.h(19.42f, 5.99f);
                            path.c();
                            path.j(7.05f, 18.36f);
                            path.e(0.39f, -0.39f, 0.39f, -1.03f, 0.0f, -1.41f);
                            path.e(-0.39f, -0.39f, -1.03f, -0.39f, -1.41f, 0.0f);
                            path.i(-1.06f, 1.06f);
                            path.e(-0.39f, 0.39f, -0.39f, 1.03f, 0.0f, 1.41f);
                            path.l(1.03f, 0.39f, 1.41f, 0.0f);
                            path.h(7.05f, 18.36f);
                            path.c();
                            a2.f_2.d(iconBuilder, path.a, brush, null, 1.0f, 0, 2, 1.0f);
                            icon = iconBuilder.e();
                            wb.b_2.a_3 = icon;
                        }
                    }
                    // The chosen icon is passed with the composer and the constants 48 and 12;
                    // both branches share this call, so only the ImageVector differs.
                    x0_2.a(icon, "", null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            default:
                k3.k_2 anchor = (k3.k_2) obj;
                k3.k_2 bounds = (k3.k_2) obj2;
                float baseValue = h1_2.a;
                int boundsLeft = bounds.a;
                int boundsBottom = bounds.d;
                int boundsRight = bounds.c;
                int boundsTop = bounds.b;
                int anchorRight = anchor.c;
                int anchorTop = anchor.b;
                int anchorBottom = anchor.d;
                int anchorLeft = anchor.a;
                // Fractions of the overlap midpoint within the bounds, per axis
                float f2;
                // If the bounds' a field is not below the anchor's c field, the horizontal
                // fraction is 0. If the bounds' c field is at or before the anchor's a field, it
                // is 1. Otherwise it is the overlap midpoint measured from bounds.a and divided by
                // bounds.d(), with 0 when that divisor is 0.
                if (boundsLeft < anchorRight) {
                    if (boundsRight <= anchorLeft) {
                        f2 = 1.0f;
                    } else if (bounds.d() != 0) {
                        int max = Math.max(anchorLeft, boundsLeft);
                        // Example: bounds a=0 and c=100 with bounds.d() returning 100, anchor a=20
                        // and c=60, gives max 20 and min 60, so (60+20)/2 = 40 and 40-0 = 40, and
                        // 40/100 gives 0.4. The /2 is integer division before the float cast, so a
                        // sum of 81 also yields 40.
                        f2 = (float) ((Math.min(anchor.c, boundsRight) + max) / 2 - boundsLeft) / bounds.d();
                    } else {
                        f2 = 0.0f;
                    }
                } else {
                    f2 = 0.0f;
                }
                if (boundsTop < anchorBottom) {
                    if (boundsBottom <= anchorTop) {
                        f = 1.0f;
                    } else if (bounds.b() != 0) {
                        int max = Math.max(anchorTop, boundsTop);
                        // Same rule on the b and d fields, divided by bounds.b(). For bounds b=0
                        // and d=50 with bounds.b() returning 50, and anchor b=10 and d=30,
                        // (30+10)/2 - 0 = 20, and 20/50 gives 0.4.
                        f = (float) ((Math.min(anchorBottom, boundsBottom) + max) / 2 - boundsTop) / bounds.b();
                    }
                }
                // The horizontal fraction goes first and the vertical second. The returned long is
                // wrapped in a new p0_2 and written to the state, replacing its earlier value.
                long h = u1.w_2.h(f2, f);
                stateHolder.setValue(new p0_2(h));
                return unit;
        }
    }
}
