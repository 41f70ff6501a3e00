/*
 * Composes one selection handle. When the packed handlePosition is specified, the handle sits
 * inside a column sized from that value and is arranged to the bottom for a start handle and to
 * the top otherwise. When it is unspecified, the handle is drawn directly on the given modifier.
 * In both branches the handle's visibility check is a BooleanSupplierLambda that is remembered in
 * the composition and rebuilt only when the position source changes.
 */
package app.textclassifier;

import containers.Arrangements;
import containers.Column;
import containers.ColumnMeasurePolicy;
import containers.SizeModifiers;
import containers.VerticalSpacing;


import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import handles.SelectionHandles;

import modifier.ActionDef;
import modifier.Alignments;
import androidx.compose.ui.Modifier;
import modifier.ModifierMaterializer;

import nodes.AiState;
import nodes.LayoutNode;

import runtime.ActionType;
import runtime.ComposerOps;
import runtime.Composition;
import runtime.EmptySlot;
import runtime.Intent2;

import unit.PackedSize;

public final class CursorHandleLambda implements Function2 {
   public final long handlePosition;
   public final boolean isStart;
   public final Modifier modifier;
   public final SelectionSource positionProvider;

   public CursorHandleLambda(long handlePosition, boolean isStart, Modifier modifier, SelectionSource positionProvider) {
      this.handlePosition = handlePosition;
      this.isStart = isStart;
      this.modifier = modifier;
      this.positionProvider = positionProvider;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      ActionType actionType = (ActionType)composer;
      int flags = (Integer)changed;
      // shouldRun receives the low bit of changed and whether the two low bits differ from 2; when
      // it returns false, the whole group is skipped through skipToGroupEnd.
      if (actionType.shouldRun(1 & flags, (flags & 3) != 2)) {
         long position = this.handlePosition;
         boolean start = this.isStart;
         Modifier target = this.modifier;
         SelectionSource source = this.positionProvider;
         EmptySlot empty = Intent2.EMPTY;
         // 9205357640488583168L is the packed pair of NaNs used for an unspecified size
         if (position != 9205357640488583168L) {
            // The two branches open groups with different keys, so the values each one remembers
            // are kept in separate slots.
            actionType.startGroup(3458246);
            VerticalSpacing spacing;
            if (start) {
               spacing = Arrangements.BOTTOM;
            } else {
               spacing = Arrangements.TOP;
            }

            // Both dimensions of the column come from the packed handlePosition, and the remaining
            // arguments are passed as given.
            Modifier sized = SizeModifiers.size(target, PackedSize.width(position), PackedSize.height(position), 0.0F, 0.0F, 12);
            ColumnMeasurePolicy policy = Column.measurePolicy(spacing, Alignments.HORIZONTAL, actionType, 0);
            int keyHash = Long.hashCode(actionType.compoundKeyHash);
            Composition locals = actionType.currentLocals();
            Modifier materialized = ModifierMaterializer.materialize(sized, actionType);
            LayoutNode nodeFactory = AiState.CONSTRUCTOR;
            // The node is started and then either created, on first insertion, or reused, and only
            // after that are its measure policy, locals, key hash and modifier set; the setters
            // need the node to exist.
            actionType.startNode();
            if (actionType.inserting) {
               actionType.createNode(nodeFactory);
            } else {
               actionType.reuseNode();
            }

            ComposerOps.setProperty(policy, AiState.SET_MEASURE_POLICY, actionType);
            ComposerOps.setProperty(locals, AiState.SET_LOCALS, actionType);
            ComposerOps.setKeyHash(actionType, keyHash, AiState.SET_KEY_HASH);
            ComposerOps.applyNodeUpdate(actionType, AiState.UPDATE);
            ComposerOps.setProperty(materialized, AiState.SET_MODIFIER, actionType);
            // A new supplier is made only on first composition, when rememberedValue returns
            // EMPTY, or when source differs from the one seen in the last composition; otherwise
            // the cached one is reused.
            boolean sourceChanged = actionType.changed(source);
            Object remembered = actionType.rememberedValue();
            if (sourceChanged || remembered == empty) {
               remembered = new BooleanSupplierLambda(source, 0);
               actionType.updateRememberedValue(remembered);
            }

            // The column already applies the size, so the handle itself gets the default modifier
            // and changed flags of 6.
            SelectionHandles.borderedContainer(ActionDef.DEFAULT, (Function0)remembered, start, actionType, 6);
            // The two endGroup calls close, in reverse order, the node started above and the group
            // opened by startGroup.
            actionType.endGroup(true);
            actionType.endGroup(false);
         } else {
            actionType.startGroup(4389176);
            boolean sourceChanged = actionType.changed(source);
            Object remembered = actionType.rememberedValue();
            if (sourceChanged || remembered == empty) {
               remembered = new BooleanSupplierLambda(source, 1);
               actionType.updateRememberedValue(remembered);
            }

            // With an unspecified size there is no column wrapper, and the caller's modifier goes
            // straight to the handle.
            SelectionHandles.borderedContainer(target, (Function0)remembered, start, actionType, 0);
            actionType.endGroup(false);
         }
      } else {
         actionType.skipToGroupEnd();
      }

      return kotlin.Unit.INSTANCE;
   }
}
