/*
 * Iterator that passes a root node and its slot-iterator array unchanged to
 * DiscoveredDeviceCompanion.
 */
package collections.persistent;

import trie.ActionType;
import trie.DiscoveredDeviceCompanion;

public final class PersistentEntryIterator extends DiscoveredDeviceCompanion {

   public PersistentEntryIterator(DpadCodeDefinitionsCompanion node, ActionType[] buffer) {
      super(node, buffer);
   }
}
