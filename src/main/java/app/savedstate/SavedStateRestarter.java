/*
 * Ties saved-state restoring to its owner's lifecycle through a one-time attach step that must run
 * while the owner is still initializing. It starts enabled, with an empty observer platform and an
 * insertion-ordered components map.
 */
package app.savedstate;

import android.os.Bundle;

import androidx.lifecycle.p_2;
import androidx.lifecycle.u_2;

import java.util.LinkedHashMap;

import app.core4.NioPlatform;

import app.icon.IconLoader;
import app.icon.SavedStateHolder;
import app.lambda.AttachObserver;

public final class SavedStateRestarter {

   public final SavedStateHolder owner;

   public final IconLoader onAttach;

   public final NioPlatform observers;

   public final LinkedHashMap components;

   public boolean attached;

   public boolean enabled;

   public Bundle restoredState;

   public boolean consumed;

   public SavedStateRestarter(SavedStateHolder owner, IconLoader onAttach) {
      this.owner = owner;
      this.onAttach = onAttach;
      this.observers = new NioPlatform();
      this.components = new LinkedHashMap();
      this.enabled = true;
   }

   /**
    * Fails if the state read from owner.g().c is not p_2.INITIALIZED, or if attach already ran.
    * Otherwise it calls onAttach, then registers an AttachObserver on owner.g(), and only then
    * sets attached. If onAttach throws, attached stays false, so attach can be called again.
    */
   public final void attach() {
      u_2 savedStateRegistryCompat = this.owner;
      final p_2 state = savedStateRegistryCompat.g().c;
      if(state != p_2.INITIALIZED) {
         throw new IllegalStateException("Restarter must be created only during owner\'s initialization stage");
      } else if(this.attached) {
         throw new IllegalStateException("SavedStateRegistry was already attached.");
      } else {
         this.onAttach.invoke();
         savedStateRegistryCompat.g().a(new AttachObserver(1, this));
         this.attached = true;
      }
   }
}
