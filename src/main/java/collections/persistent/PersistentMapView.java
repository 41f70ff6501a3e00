/*
 * Set view over an IdValue map that exposes its entries (kind 0) or its keys. Lookups and removals
 * go straight to the map, clear empties the whole map, and add is refused in both kinds. Entry
 * iteration uses an XmlEvent over the map. Key iteration uses a PersistentEntrySet with eight
 * kind-1 slot iterators.
 */
package collections.persistent;

import app.api.IdValue;
import app.collections.SizedSet;

import events.XmlEvent;

import java.util.Iterator;
import java.util.Map;

import trie.ActionType;

/*
      kind==0:  entries view
      kind!=0:  keys view
 */
public final class PersistentMapView extends SizedSet {

   public final int kind;
   public final IdValue map;

   public PersistentMapView(int kind, IdValue map) {
      super(0);
      this.kind = kind;
      this.map = map;
   }

   @Override
   public final boolean add(Object element) {
      switch(this.kind) {
      case 0:
         Map.Entry entry = (Map.Entry)element;
         // Both kinds throw UnsupportedOperationException; in kind 0 an element that is not a
         // Map.Entry first fails the cast with ClassCastException.
         throw new UnsupportedOperationException();
      default:
         throw new UnsupportedOperationException();
      }
   }

   @Override
   public final void clear() {
      switch(this.kind) {
      case 0:
         // Clearing either view clears the backing map, removing every key and its value.
         this.map.clear();
         break;
      default:
         this.map.clear();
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

         Map.Entry entry = (Map.Entry)element;
         Object key = entry.getKey();
         IdValue map = this.map;
         Object value = map.get(key);
         // An entry matches only on an equal stored value, or on a null value whose key is
         // present.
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
   public final int getSize() {
      switch(this.kind) {
      case 0:
         // Both kinds report the map's own size, since there is one key per entry.
         return this.map.getSize();
      default:
         return this.map.getSize();
      }
   }

   @Override
   public final Iterator iterator() {
      switch(this.kind) {
      case 0:
         return new XmlEvent(this.map);
      default:
         ActionType[] slotIterators = new ActionType[8];
         for(int i = 0; i < 8; ++i) {
            slotIterators[i] = new PersistentSlotIterator(1);
         }

         return new PersistentEntrySet(this.map, slotIterators);
      }
   }

   @Override
   public final boolean remove(Object element) {
      switch(this.kind) {
      case 0:
         if (!(element instanceof Map.Entry)) {
            return false;
         }

         Map.Entry entry = (Map.Entry)element;
         Object key = entry.getKey();
         Object value = entry.getValue();
         // Delegates to the map's two-argument remove with the entry's key and value, and returns
         // its result.
         return this.map.remove(key, value);
      default:
         IdValue map = this.map;
         // The containsKey check lets an absent key return false without calling remove.
         if (map.containsKey(element)) {
            map.remove(element);
            return true;
         } else {
            return false;
         }
      }

   }
}
