/*
 * Walks one node buffer in which keys and values sit in adjacent slots, and each next call
 * consumes one pair. Depending on kind, the call returns a new MapEntry, the key or the value.
 */
package collections.persistent;

import trie.ActionType;
import trie.MapEntry;

// kind 0 yields entries, kind 1 keys, any other kind values.
public final class PersistentSlotIterator extends ActionType {

   public final int kind;

   public PersistentSlotIterator(int kind) {
      super(1);
      this.kind = kind;
   }


   @Override
   public final Object next() {
      Object result;
      int index;
      switch(this.kind) {
      case 0:
         index = this.position;
         this.position = index + 2;
         Object[] buffer = this.buffer;
         result = new MapEntry(1, buffer[index], buffer[index + 1]);
         break;
      case 1:
         index = this.position;
         this.position = index + 2;

         result = this.buffer[index];
         break;
      default:
         // For a buffer [k0, v0, k1, v1] at position 0, this branch returns v0 and moves the
         // position to 2.
         index = this.position;
         this.position = index + 2;
         result = this.buffer[index + 1];
      }

      return result;
   }
}
