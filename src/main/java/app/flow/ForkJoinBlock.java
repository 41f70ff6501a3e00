/*
 * Runs one of two suspend bodies, chosen by mode, with the captured objects cast back to the types
 * that body needs. In mode 0 the block receives a CoroutineScope and hands two new blocks to
 * CoroutineBuilders.launch on that scope: a SuspendBlock built from the node, coordinates and
 * bounds provider, and a ContinuationBody built from the node and the fourth callback. In mode 1
 * it receives a UI state and dispatches on its type, either to one of three callbacks or to a
 * launch in the view model's scope. create copies the captured fields into a fresh instance and
 * stores the incoming value in scope, which invokeSuspend reads, so invoke always goes through
 * create before invokeSuspend.
 */
package app.flow;

import app.bootstrap.CoroutineBuilders;
import app.bootstrap.CoroutineScope;
import app.config3.BaseViewModel;
import app.config3.DataState;
import app.config3.LoadingState;
import app.config3.NetworkStatusState;
import app.config3.ResponseState;
import app.config3.UiComponent;
import app.config3.UiState2;
import app.coroutines.ContinuationBody;
import app.gesture.MultiCaseCoroutine;
import app.processing.SwitchedLambda;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import androidx.lifecycle.q0_2;

import com.google.android.gms.internal.measurement.q6_2;

import provider.BoundsProvider;

import core.DiscoveredDeviceCompanion;

import coroutine.Continuation;

import node.Coordinator;

import intrinsics.CoroutineIntrinsics;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import xml.codec.single.ResultUtils;

public final class ForkJoinBlock extends SuspendLambda implements Function2 {
   /**
    * Null on the instance the constructor builds; create sets it on the copy to a CoroutineScope
    * in mode 0 or a UiState2 in mode 1.
    */
   public Object scope;
   public final int mode;
   public final Object first;
   public final Object second;
   public final DiscoveredDeviceCompanion third;
   public final DiscoveredDeviceCompanion fourth;

   public ForkJoinBlock(Object first, Object second, DiscoveredDeviceCompanion third, DiscoveredDeviceCompanion fourth, Continuation $completion, int mode) {
      // Arity 2 matches Function2: the received value plus the completion continuation.
      super(2, $completion);
      this.mode = mode;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      Continuation result;
      // Any non-zero mode is normalized to 1 in the copy, and a field whose type does not match
      // the cast for its mode fails here with ClassCastException.
      switch(this.mode) {
      case 0: {
         ForkJoinBlock block = new ForkJoinBlock((ObservingNode) first, (Coordinator) second, (BoundsProvider) this.third, (SwitchedLambda) this.fourth, completion, 0);
         block.scope = value;
         result = block;
         break;
      }
      default: {
         ForkJoinBlock block = new ForkJoinBlock((Function1) first, (BaseViewModel) second, (Function1) this.third, (Function1) this.fourth, completion, 1);
         block.scope = value;
         result = block;
      }
      }

      return result;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      Object result;
      switch(this.mode) {
      case 0:
         // Mode 0 returns whatever invokeSuspend returns. Every other mode drops that result and
         // always returns kotlin.Unit.
         result = this.create((CoroutineScope)value, (Continuation)completion);
         result = ((ForkJoinBlock)result).invokeSuspend(kotlin.Unit.INSTANCE);
         break;
      default:
         // The value is cast to UiState2 before create, so a value of any other non-null type
         // throws ClassCastException.
         ForkJoinBlock block = (ForkJoinBlock)this.create((UiState2)value, (Continuation)completion);
         kotlin.Unit unit = kotlin.Unit.INSTANCE;
         block.invokeSuspend(unit);
         result = unit;
      }

      return result;
   }

   @Override
   public final Object invokeSuspend(Object $result) {

      switch(this.mode) {
      case 0:
         CoroutineIntrinsics intrinsic = CoroutineIntrinsics.COROUTINE_SUSPENDED;
         ResultUtils.throwOnFailure($result);
         CoroutineScope coroutineScope = (CoroutineScope)this.scope;
         // Both launches use the same scope; only the second launch's return value becomes the
         // block's result.
         CoroutineBuilders.launch(coroutineScope, null, null, new SuspendBlock((ObservingNode) first, (Coordinator) second, (BoundsProvider) this.third, null, 0), 3);
         return CoroutineBuilders.launch(coroutineScope, null, null, new ContinuationBody((ObservingNode) first, (SwitchedLambda) this.fourth, null, 8), 3);
      default:
         UiState2 state = (UiState2)this.scope;
         intrinsic = CoroutineIntrinsics.COROUTINE_SUSPENDED;
         ResultUtils.throwOnFailure($result);
         // Checks run in order: network status, response, data, loading; the first match wins.
         if (state instanceof NetworkStatusState) {
            ((Function1)this.first).invoke(((NetworkStatusState)state).networkState);
         } else if (state instanceof ResponseState) {
            BaseViewModel baseViewModel = (BaseViewModel)this.second;
            UiComponent component = ((ResponseState)state).uiComponent;
            // The launch scope comes from q0_2.g applied to the view model, and the launched
            // MultiCaseCoroutine uses mode 7 with the response's component.
            CoroutineBuilders.launch(q0_2.g(baseViewModel), null, null, new MultiCaseCoroutine(baseViewModel, component, null, 7), 3);
         } else if (state instanceof DataState) {
            ((Function1)this.third).invoke(((DataState)state).data);
         } else {
            // Only a LoadingState is left to handle; any other state type ends the block by
            // throwing q6_2.
            if (!(state instanceof LoadingState)) {
               throw new q6_2(0);
            }

            ((Function1)this.fourth).invoke(((LoadingState)state).progressBar);
         }

         return kotlin.Unit.INSTANCE;
      }
   }
}
