/*
 * Tracks whether the node has been placed and computes bounds in root coordinates on request.
 * onPlaced sets dirty, and boundsInRoot returns null unless the node is active and dirty is set.
 * observeLayout builds a mode-5 SwitchedLambda over this node, the coordinates and the bounds
 * provider, then runs a mode-0 ForkJoinBlock through CoroutineBuilders.coroutineScope with them.
 */
package app.flow;

import app.bootstrap.CoroutineBuilders;
import app.gesture.DpadCodeDefinitionsCompanion;
import app.processing.SwitchedLambda;


import layout.LifecycleRegistry;

import modifier.Node;

import node.ActionStep;
import node.Coordinator;
import node.NodeTreeUtils;

import provider.BoundsProvider;

import intrinsics.CoroutineIntrinsics;

import kotlin.coroutines.Continuation;

import graphics.DeviceType;

import relocation.BoundsRequestParent;

public final class ObservingNode extends Node implements BoundsRequestParent, ActionStep {
   /**
    * Set by onPlaced; nothing in this class resets it, so once placed, boundsInRoot keeps passing
    * this gate.
    */
   public boolean dirty;
   public DpadCodeDefinitionsCompanion observer;


   @Override
   public final void onPlaced(LifecycleRegistry coordinates) {
      this.dirty = true;
   }

   @Override
   public final Object observeLayout(Coordinator coordinates, BoundsProvider boundsFuture, Continuation $completion) {
      SwitchedLambda dispatcherCallback = new SwitchedLambda(this, coordinates, boundsFuture, 5);
      Object result = CoroutineBuilders.coroutineScope(new ForkJoinBlock(this, coordinates, boundsFuture, dispatcherCallback, null, 0), $completion);
      // Any completed result is replaced by kotlin.Unit; only the suspension marker is passed through.
      return result == CoroutineIntrinsics.COROUTINE_SUSPENDED ? result : kotlin.Unit.INSTANCE;
   }

   @Override
   public final boolean isAttached() {
      // Reports not attached whatever the node's active state is.
      return false;
   }

   // Bounds supplied by boundsFuture, moved into the root's coordinate space.
   public static final DeviceType boundsInRoot(ObservingNode $this, Coordinator coordinates, BoundsProvider boundsFuture) {
      if ($this.active && $this.dirty) {
         Coordinator root = NodeTreeUtils.requireCoordinator($this);
         // Coordinates whose node is inactive are treated like absent ones, which leads to null.
         if (!coordinates.getNode().active) {
            coordinates = null;
         }

         if (coordinates != null) {
            DeviceType localBounds = (DeviceType)boundsFuture.invoke();
            if (localBounds != null) {
               // The provider's local rectangle is translated by the top-left of the coordinates'
               // bounds as measured from the root, and a null rectangle falls through to null.
               return localBounds.translate(root.localBoundsOf(coordinates, false).getTopLeft());
            }
         }
      }

      return null;
   }

}
