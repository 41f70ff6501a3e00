/*
 * Backs two lambdas with one class. Mode 0 replays a focus-section item composable with its
 * captured arguments, and mode 1 is a scaffold's measure policy. In mode 1, the top bar, snackbar,
 * FAB, bottom bar and main content are each subcomposed and measured in turn. The FAB and snackbar
 * sizes set how far above the bottom they sit, and the bar heights or window insets become the
 * content padding. That padding is published through the PaddingHolder before the main content is
 * subcomposed, and every measurement is handed to a ScaffoldPlacement.
 */
package app.scroll;

import app.collections.EmptyMap;
import app.collections.ListUtils;

import app.compat.FabPlacement;

import app.compose.ChangedFlags;
import app.compose.ComposeScope;

import app.di.TextAppearance;

import app.focus2.FocusSectionManager;
import app.focus2.NeighborSections;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import app.insets.ContentPadding;
import app.insets.InsetsPadding;
import app.insets.PaddingOps;
import app.insets.WindowInsetsSource;

import app.layout.MeasurableSlot;
import app.layout.MeasuredContent;
import app.layout.SlotMeasureScope;

import app.material.PaddingHolder;
import app.material.ScaffoldMetrics;
import app.material.ScaffoldPlacement;
import app.material.ScaffoldSlot;

import app.runtime.FunctionBase;
import app.runtime.UnitResult;

import app.ui.ScreenComposables;

import app.unit.Direction;
import app.unit.SizeLimitOps;
import app.unit.SizeLimits;

import modifier.UiModifier;

public final class ScaffoldMeasurePolicy implements Function2 {
    /**
     * The same fields hold different types per mode, and invoke casts them back according to mode.
     */
    public final int mode;
    public final Object density;
    public final Object topBarContent;
    public final Object snackbarContent;
    public final Object fabContent;
    public final Object bottomBarContent;
    public final Object insetsState;
    public final FunctionBase mainContent;
    /**
     * In mode 1 this is the FAB position code; in mode 0 it holds the caller's change flags, which
     * are or'd with 1 before use.
     */
    public final int fabPosition;

    /**
     * Mode 0 constructor: the focus-section arguments fill the fields in order, and the flags go
     * into fabPosition.
     */
    public ScaffoldMeasurePolicy(FocusSectionManager focusSectionManager, NeighborSections neighborSections, String text, UiModifier modifier, TextAppearance textAppearance, Function0 voidAction, Function0 voidAction2, int flags) {
        this.mode = 0;
        this.density = focusSectionManager;
        this.topBarContent = neighborSections;
        this.snackbarContent = text;
        this.fabContent = modifier;
        this.bottomBarContent = textAppearance;
        this.insetsState = voidAction;
        this.mainContent = voidAction2;
        this.fabPosition = flags;
    }

    /**
     * Mode 1 constructor for the scaffold measure policy.
     */
    public ScaffoldMeasurePolicy(WindowInsetsSource insets, Function2 topBar, Function2 snackbar, Function2 fab, int fabPosition, Function2 bottomBar, PaddingHolder paddingHolder, Function2 content) {
        this.mode = 1;
        this.density = insets;
        this.topBarContent = topBar;
        this.snackbarContent = snackbar;
        this.fabContent = fab;
        this.fabPosition = fabPosition;
        this.bottomBarContent = bottomBar;
        this.insetsState = paddingHolder;
        this.mainContent = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                FocusSectionManager focusSectionManager = (FocusSectionManager) this.density;
                NeighborSections neighborSections = (NeighborSections) this.topBarContent;
                String text = (String) this.snackbarContent;
                UiModifier modifier = (UiModifier) this.fabContent;
                TextAppearance textAppearance = (TextAppearance) this.bottomBarContent;
                Function0 voidAction = (Function0) this.insetsState;
                Function0 voidAction2 = (Function0) this.mainContent;
                ComposeScope composer = (ComposeScope) obj;
                ((Integer) obj2).getClass();
                // Change flags are the captured flags with bit 1 set, passed through
                // ChangedFlags.update.
                ScreenComposables.focusSectionItem(focusSectionManager, neighborSections, text, modifier, textAppearance, voidAction, voidAction2, composer, ChangedFlags.update(this.fabPosition | 1));
                return UnitResult.INSTANCE;
            default:
                WindowInsetsSource insets = (WindowInsetsSource) this.density;
                Function2 topBarSlot = (Function2) this.topBarContent;
                Function2 snackbarSlot = (Function2) this.snackbarContent;
                Function2 fabSlot = (Function2) this.fabContent;
                Function2 bottomBarSlot = (Function2) this.bottomBarContent;
                PaddingHolder paddingHolder = (PaddingHolder) this.insetsState;
                Function2 mainSlot = (Function2) this.mainContent;
                SlotMeasureScope scope = (SlotMeasureScope) obj;
                SizeLimits limits = (SizeLimits) obj2;
                float fabSpacing = ScaffoldMetrics.fabSpacing;
                int maxWidth = SizeLimits.maxWidth(limits.value);
                int maxHeight = SizeLimits.maxHeight(limits.value);
                long looseLimits = SizeLimits.copy(limits.value, 0, 0, 0, 0, 10);
                // Left and right insets depend on layout direction; the top inset enters only
                // later, through the padding.
                int leftInset = insets.getLeft(scope, scope.getLayoutDirection());
                int rightInset = insets.getRight(scope, scope.getLayoutDirection());
                int bottomInset = insets.getBottom(scope);
                // Each slot's subcompose result is reduced to one measurable with
                // ListUtils.onlyElement before measuring.
                MeasuredContent topBar = ((MeasurableSlot) ListUtils.onlyElement(scope.subcompose(ScaffoldSlot.TopBar, topBarSlot))).measure(looseLimits);
                MeasurableSlot snackbarMeasurable = (MeasurableSlot) ListUtils.onlyElement(scope.subcompose(ScaffoldSlot.Snackbar, snackbarSlot));
                // Snackbar and FAB limits are offset by the side and bottom insets; for example,
                // left 10, right 20 and bottom 30 give offsets -30 and -30.
                int horizontalOffset = -leftInset - rightInset;
                int verticalOffset = -bottomInset;
                MeasuredContent snackbar = snackbarMeasurable.measure(SizeLimitOps.offset(horizontalOffset, verticalOffset, looseLimits));
                MeasuredContent fab = ((MeasurableSlot) ListUtils.onlyElement(scope.subcompose(ScaffoldSlot.Fab, fabSlot))).measure(SizeLimitOps.offset(horizontalOffset, verticalOffset, looseLimits));
                int fabWidth = fab.width;
                int fabPosition = this.fabPosition;
                FabPlacement fabPlacement;
                // A FAB measured as 0 by 0 counts as absent, so there is no FAB placement and no
                // FAB offset.
                if (fabWidth == 0 && fab.height == 0) {
                    fabPlacement = null;
                } else {
                    int fabHeight = fab.height;
                    int fabLeft;
                    // Position 0 sits at the start edge, 2 and 3 at the end edge, anything else is centred.
                    if (fabPosition == 0) {
                        // For position 0 in LTR, the FAB is spacing plus left inset from the left;
                        // in RTL, it is mirrored against the right edge and right inset.
                        if (scope.getLayoutDirection() == Direction.Ltr) {
                            fabLeft = scope.roundToPx(fabSpacing) + leftInset;
                        } else {
                            fabLeft = maxWidth - scope.roundToPx(fabSpacing) - fabWidth - rightInset;
                        }
                    } else if (fabPosition != 2 && fabPosition != 3) {
                        // Centred between the insets: width 400, FAB 56 and insets 10 and 20 give
                        // (400-56+10-20)/2 = 167.
                        fabLeft = (maxWidth - fabWidth + leftInset - rightInset) / 2;
                    } else if (scope.getLayoutDirection() != Direction.Ltr) {
                        fabLeft = scope.roundToPx(fabSpacing) + leftInset;
                    } else {
                        // End edge in LTR: width 400, spacing rounding to 16, FAB 56 and right
                        // inset 20 give 400-16-56-20 = 308.
                        fabLeft = maxWidth - scope.roundToPx(fabSpacing) - fabWidth - rightInset;
                    }
                    fabPlacement = new FabPlacement(fabLeft, fabHeight);
                }
                MeasuredContent bottomBar = ((MeasurableSlot) ListUtils.onlyElement(scope.subcompose(ScaffoldSlot.BottomBar, bottomBarSlot))).measure(looseLimits);
                boolean bottomBarEmpty = bottomBar.width == 0 && bottomBar.height == 0;
                Integer fabOffsetFromBottom;
                if (fabPlacement != null) {
                    // With a non-empty bottom bar, the FAB stacks above it unless the position is
                    // 3, which, like a missing bar, measures from the bottom inset; bar 80, FAB 56
                    // and spacing 16 give 152.
                    if (!bottomBarEmpty && fabPosition != 3) {
                        fabOffsetFromBottom = bottomBar.height + fabPlacement.height + scope.roundToPx(fabSpacing);
                    } else {
                        fabOffsetFromBottom = scope.roundToPx(fabSpacing) + fabPlacement.height + insets.getBottom(scope);
                    }
                } else {
                    fabOffsetFromBottom = null;
                }
                int snackbarHeight = snackbar.height;
                int snackbarOffsetFromBottom = 0;
                // A zero-height snackbar keeps offset 0. Otherwise it sits above the FAB, else
                // above the bottom bar, else above the bottom inset; a FAB offset of 152 and
                // snackbar height 48 give 200.
                if (snackbarHeight != 0) {
                    int baseOffset;
                    if (fabOffsetFromBottom != null) {
                        baseOffset = fabOffsetFromBottom;
                    } else {
                        Integer bottomBarHeight = bottomBar.height;
                        if (bottomBarEmpty) {
                            bottomBarHeight = null;
                        }
                        baseOffset = bottomBarHeight != null ? bottomBarHeight.intValue() : insets.getBottom(scope);
                    }
                    snackbarOffsetFromBottom = baseOffset + snackbarHeight;
                }
                InsetsPadding insetsPadding = new InsetsPadding(insets, scope);
                // Top padding is the top bar height in dp, or the top inset when there is no top
                // bar; bottom padding works the same way with the bottom bar, and start and end
                // come from the insets only.
                float topPadding = topBar.width == 0 && topBar.height == 0 ? insetsPadding.topPadding() : scope.toDp(topBar.height);
                float bottomPadding = bottomBarEmpty ? insetsPadding.bottomPadding() : scope.toDp(bottomBar.height);
                float startPadding = PaddingOps.startPadding(insetsPadding, scope.getLayoutDirection());
                float endPadding = PaddingOps.endPadding(insetsPadding, scope.getLayoutDirection());
                ContentPadding contentPadding = new ContentPadding(startPadding, topPadding, endPadding, bottomPadding);
                // The padding is set before the main content is subcomposed, so that content can
                // read this pass's value.
                paddingHolder.padding.setValue(contentPadding);
                MeasuredContent mainContent = ((MeasurableSlot) ListUtils.onlyElement(scope.subcompose(ScaffoldSlot.MainContent, mainSlot))).measure(looseLimits);
                // The FAB placement and FAB offset passed here are null when the FAB is absent.
                ScaffoldPlacement placement = new ScaffoldPlacement(mainContent, topBar, snackbar, maxWidth, insets, scope, maxHeight, snackbarOffsetFromBottom, bottomBar, fabPlacement, fab, fabOffsetFromBottom);
                // The scaffold always takes the maximum width and height of the incoming limits.
                return scope.layout(maxWidth, maxHeight, EmptyMap.INSTANCE, placement);
        }
    }
}
