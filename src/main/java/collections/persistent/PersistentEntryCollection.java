/*
 * Set view over a PersistentMap that serves either its entries or its keys, as chosen by kind.
 * size reports the map's size in both kinds, and contains answers through map lookups. iterator
 * starts a PersistentEntryIterator at the map's root with eight PersistentSlotIterators whose kind
 * matches the view, so entry views yield MapEntry pairs and key views yield bare keys.
 */
package collections.persistent;

import app.collections.DpadCodeFileDefinitionsCompanion;

import java.util.Iterator;
import java.util.Map;

import trie.ActionType;

/*
      kind==0:  entries collection
      kind!=0:  keys collection
 */

public final class PersistentEntryCollection extends DpadCodeFileDefinitionsCompanion {
   public final int kind;
   public final PersistentMap map;

   public PersistentEntryCollection(PersistentMap persistentMap, int kind) {
      super();
      this.kind = kind;
      this.map = persistentMap;
   }

   @Override
   public final int size() {
      switch(this.kind) {
      case 0:
         return this.map.getSize();
      default:
         return this.map.getSize();
      }
   }

   @Override
   public final boolean contains(Object element) {
      switch(this.kind) {
      case 0:
         boolean found = false;
         if (!(element instanceof Map.Entry)) {
            return false;
         }

         // An entry matches only when the map holds its key with an equal value; a null value
         // needs containsKey to tell a stored null from a missing key, so the entry (k, null)
         // matches only when k is present and mapped to null.
         Map.Entry entry = (Map.Entry)element;
         Object key = entry.getKey();
         PersistentMap map = this.map;
         Object value = map.get(key);
         if (value != null) {
            found = value.equals(entry.getValue());
         } else if (entry.getValue() == null && map.containsKey(entry.getKey())) {
            found = true;
         }
         break;
      default:
         found = this.map.containsKey(element);
      }

      return found;
   }

   @Override
   public final Iterator iterator() {
      switch(this.kind) {
      case 0: {
         DpadCodeDefinitionsCompanion root = this.map.root;
         // Each slot iterator is built with kind 0, so next wraps each key-value pair of a node
         // buffer in a MapEntry.
         ActionType[] slotIterators = new ActionType[8];
         for(int i = 0; i < 8; ++i) {
            slotIterators[i] = new PersistentSlotIterator(0);
         }

         return new PersistentEntryIterator(root, slotIterators);
      }
      default: {
         DpadCodeDefinitionsCompanion root = this.map.root;
         ActionType[] slotIterators = new ActionType[8];
         for(int i = 0; i < 8; ++i) {
            // Kind 1 slot iterators return only the key of each pair.
            slotIterators[i] = new PersistentSlotIterator(1);
         }

         return new PersistentEntryIterator(root, slotIterators);
      }
      }
   }
}
