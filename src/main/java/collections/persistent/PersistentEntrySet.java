/*
 * Iterator that passes a map and its slot-iterator array straight to PersistentHashMapIterator.
 */
package collections.persistent;

import app.api.IdValue;

import trie.ActionType;

public final class PersistentEntrySet extends PersistentHashMapIterator {

   public PersistentEntrySet(IdValue map, ActionType[] buffer) {
      super(map, buffer);
   }
}
