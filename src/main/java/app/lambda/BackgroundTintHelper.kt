/*
 * Keeps a view's background tint in step with its background resource and with tints set in code,
 * and also matches navigation deep links through the same fields. The View constructor stores the
 * view and the shared n_2 instance. internalTint then holds the tint found for the background
 * resource, backgroundTint holds the tint set in code, and applyBackgroundTint picks which one
 * reaches the drawable. The other constructors and matchDeepLink give the fields other types, so
 * each method works only on an instance built for its role.
 */
package app.lambda

import app.picker.r_2
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import app.compat.h0_2
import app.navigation.s_2
import app.navigation.t_2
import java.util.LinkedHashMap
import l.g0_2
import l.m1_2
import l.n_2
import l2.o_2
import o.i0_2

// The fields are shared by several roles; what they hold depends on the constructor used.
class BackgroundTintHelper {
    @JvmField
    var view: Any? = null

    @JvmField
    var drawableManager: Any? = null

    @JvmField
    var internalTint: Any? = null

    @JvmField
    var tintInfo: Any? = null

    @JvmField
    var backgroundTint: Any? = null

    @JvmField
    var backgroundResId: Int = 0

    /**
     * backgroundResId starts at -1. n_2.b() is called, under a lock on the n_2 class, only while
     * n_2.c is still null.
     */
    constructor(view: View) {
        this.backgroundResId = -1
        this.view = view
        this.drawableManager = synchronized(n_2::class.java) {
            if (n_2.c == null) {
                n_2.b()
            }
            n_2.c
        }
    }

    constructor() {
        view = arrayOfNulls<o_2>(32)
        drawableManager = FloatArray(32)
        internalTint = ByteArray(32)
        backgroundTint = i0_2()
        tintInfo = i0_2()
    }

    constructor(@Suppress("UNUSED_PARAMETER") variant: Int)

    /**
     * When a resource tint exists and the view carries its own tint list or mode, those are copied
     * into tintInfo and applied; otherwise backgroundTint wins over internalTint. For example, a
     * view with a resource tint and only backgroundTintMode set gets a tintInfo with just a and d
     * filled.
     */
    fun applyBackgroundTint() {
        val view = this.view as View
        val background = view.background
        if (background != null) {
            if (internalTint != null) {
                if (tintInfo == null) {
                    tintInfo = m1_2(0)
                }
                val info = tintInfo as m1_2
                // tintInfo is reset on each call, so values from an earlier call never leak when
                // the view's list or mode is now null.
                info.c = null
                info.b = false
                info.d = null
                info.a = false
                val tintList = view.backgroundTintList
                if (tintList != null) {
                    info.b = true
                    info.c = tintList
                }
                val tintMode = view.backgroundTintMode
                if (tintMode != null) {
                    info.a = true
                    info.d = tintMode
                }
                if (info.b || info.a) {
                    n_2.c(background, info, view.drawableState)
                    return
                }
            }

            val backgroundTint = this.backgroundTint as m1_2?
            if (backgroundTint != null) {
                n_2.c(background, backgroundTint, view.drawableState)
                return
            }

            val internalTint = this.internalTint as m1_2?
            if (internalTint != null) {
                n_2.c(background, internalTint, view.drawableState)
            }
        }
    }

    /**
     * Reads styleable index 0 as the background resource, 1 as a tint list and 2 as a tint mode,
     * and a missing index leaves that setting unchanged. u() runs in finally, even when a read
     * throws.
     */
    fun loadAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        val view = this.view as View
        val context = view.context
        val styleable = h.a_2.s
        val obtainStyledAttributes = r_2.r(context, attrs, styleable, defStyleAttr)
        val array: TypedArray = obtainStyledAttributes.p as TypedArray

        val target = this.view as View
        h0_2.c(target, target.context, styleable, attrs, obtainStyledAttributes.p as TypedArray, defStyleAttr)
        try {
            if (array.hasValue(0)) {
                backgroundResId = array.getResourceId(0, -1)
                val manager = this.drawableManager as n_2
                val baseContext = view.context
                val resId = backgroundResId
                val list: ColorStateList? = synchronized(manager) {
                    manager.a.f(baseContext, resId)
                }
                if (list != null) {
                    setInternalBackgroundTint(list)
                }
            }
            if (array.hasValue(1)) {
                view.backgroundTintList = obtainStyledAttributes.j(1)
            }
            if (array.hasValue(2)) {
                val mode = array.getInt(2, -1)
                view.backgroundTintMode = g0_2.b(mode, null)
            }
        } finally {
            obtainStyledAttributes.u()
        }
    }

    fun matchDeepLink(route: String): s_2? {
        val deepLinkHolder = tintInfo as Lazy<*>?
        if (deepLinkHolder != null) {
            val deepLink = deepLinkHolder.value as d5.r_2?
            if (deepLink != null) {
                val uri = Uri.parse("android-app://androidx.navigation/" + route)
                @Suppress("UNCHECKED_CAST")
                val bundle = deepLink.d(uri, internalTint as LinkedHashMap<String, Any>)
                if (bundle != null) {
                    val matchScore = deepLink.b(uri)
                    return s_2(view as t_2, bundle, deepLink.l, matchScore, false)
                }
            }
        }
        return null
    }

    /**
     * Records resId and replaces the resource tint with the list found for it; without a drawable
     * manager, the resource tint is cleared.
     */
    fun setBackgroundResource(resId: Int) {
        backgroundResId = resId
        val drawableManager = this.drawableManager as n_2?
        val csl: ColorStateList? = if (drawableManager != null) {
            val context = (view as View).context
            synchronized(drawableManager) {
                drawableManager.a.f(context, resId)
            }
        } else {
            null
        }
        setInternalBackgroundTint(csl)
        applyBackgroundTint()
    }

    fun setInternalBackgroundTint(colorStateList: ColorStateList?) {
        if (colorStateList != null) {
            if (internalTint == null) {
                internalTint = m1_2(0)
            }
            val tint = internalTint as m1_2
            tint.c = colorStateList
            tint.b = true
        } else {
            internalTint = null
        }

        applyBackgroundTint()
    }

    /**
     * Sets only the list half of backgroundTint, so a mode set earlier is kept, and the record is
     * created on first use.
     */
    fun setBackgroundTintList(tint: ColorStateList?) {
        if (backgroundTint == null) {
            backgroundTint = m1_2(0)
        }
        val info = backgroundTint as m1_2
        info.c = tint
        info.b = true
        applyBackgroundTint()
    }

    fun setBackgroundTintMode(tintMode: PorterDuff.Mode?) {
        if (backgroundTint == null) {
            backgroundTint = m1_2(0)
        }
        val info = backgroundTint as m1_2
        info.d = tintMode
        info.a = true
        applyBackgroundTint()
    }
}
