/*
 * A two-argument lambda that renders scroll content. It takes the composer as its first argument
 * and calls ScreenComposables.scrollContent with the captured modifier, scroll position, column
 * and row counts, duration and elevation.
 */
package app.scroll;

import app.compose.ChangedFlags;
import app.compose.ComposeScope;

import app.foundation.ScrollPosition;

import kotlin.jvm.functions.Function2;

import app.runtime.UnitResult;

import app.ui.ScreenComposables;

import modifier.UiModifier;

public final class ScaffoldContentRenderer implements Function2 {
    public final UiModifier contentPadding;
    public final ScrollPosition scrollState;
    public final int columns;
    public final int rows;
    public final long durationMillis;
    public final float elevation;

    public ScaffoldContentRenderer(UiModifier modifier, ScrollPosition scrollPosition, int columns, int rows, long durationMillis, float elevation, int flags) {
        this.contentPadding = modifier;
        this.scrollState = scrollPosition;
        this.columns = columns;
        this.rows = rows;
        this.durationMillis = durationMillis;
        this.elevation = elevation;
    }
    
    @Override
    public Object invoke(Object obj, Object obj2) {
        ComposeScope composer = (ComposeScope) obj;
        ((Integer) obj2).getClass();
        // Change flags are always computed from the constant 1. The second argument is only cast
        // to Integer and dereferenced, so a null or non-Integer there throws.
        int changedFlags = ChangedFlags.update(1);
        ScreenComposables.scrollContent(this.contentPadding, this.scrollState, this.columns, this.rows, this.durationMillis, this.elevation, composer, changedFlags);
        return UnitResult.INSTANCE;
    }
}
