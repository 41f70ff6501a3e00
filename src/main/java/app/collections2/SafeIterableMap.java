/*
 * Keeps key-value nodes in a doubly linked list from head to tail, with size counting them, and
 * records every iterator it hands out in a weak map so removals can be reported to them. findNode
 * scans from head comparing keys with equals; remove uses it, tells each recorded iterator about
 * the node while its links are still intact, then unlinks it. equals, hashCode and toString all
 * walk the map through iterator(), so each of those calls also registers a new iterator.
 */
package app.collections2;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class SafeIterableMap implements Iterable {
    public Node head;
    public final WeakHashMap iterators = new WeakHashMap();
    public int size = 0;
    public Node tail;

    /**
     * Linear scan calling equals on each stored key; returns null when no key matches or the list
     * is empty.
     */
    public Node findNode(Object obj) {
        for (Node node = this.head; node != null; node = node.next) {
            if (node.key.equals(obj)) {
                return node;
            }
        }
        return null;
    }

    public Object remove(Object obj) {
        Node findNode = findNode(obj);
        if (findNode == null) {
            return null;
        }
        this.size--;
        WeakHashMap weakHashMap = this.iterators;
        // Iterators are told before unlinking, so they still see the removed node's next and
        // previous links and can step past it.
        if (!weakHashMap.isEmpty()) {
            Iterator it = weakHashMap.keySet().iterator();
            while (it.hasNext()) {
                ((Listener) it.next()).onNodeRemoved(findNode);
            }
        }
        // For A<->B<->C, removing B sets A.next to C and C.previous to A; removing the head A
        // instead sets head to B and B.previous to null.
        Node node = findNode.previous;
        if (node != null) {
            node.next = findNode.next;
        } else {
            this.head = findNode.next;
        }
        Node node2 = findNode.next;
        if (node2 != null) {
            node2.previous = node;
        } else {
            this.tail = node;
        }
        findNode.next = null;
        findNode.previous = null;
        return findNode.value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SafeIterableMap)) {
            return false;
        }
        SafeIterableMap safeIterableMap = (SafeIterableMap) obj;
        if (this.size != safeIterableMap.size) {
            return false;
        }
        Iterator it = iterator();
        Iterator it2 = safeIterableMap.iterator();
        while (true) {
            SafeIterator safeIterator = (SafeIterator) it;
            if (!safeIterator.hasNext()) {
                break;
            }
            SafeIterator safeIterator2 = (SafeIterator) it2;
            if (!safeIterator2.hasNext()) {
                break;
            }
            Map.Entry entry = (Map.Entry) safeIterator.next();
            Object obj2 = safeIterator2.next();
            if ((entry == null && obj2 != null) || (entry != null && !entry.equals(obj2))) {
                return false;
            }
        }
        // Sizes already matched, so this returns true only when both iterators ran out together
        // with every pair equal.
        return (((SafeIterator) it).hasNext() || ((SafeIterator) it2).hasNext()) ? false : true;
    }

    @Override
    public final int hashCode() {
        Iterator it = iterator();
        int hash = 0;
        while (true) {
            SafeIterator safeIterator = (SafeIterator) it;
            if (!safeIterator.hasNext()) {
                return hash;
            }
            // A sum of entry hashes, so entry order does not change it and an empty map gives 0.
            hash += ((Map.Entry) safeIterator.next()).hashCode();
        }
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        SafeIterator safeIterator = new SafeIterator(this.head, this.tail, 0);
        // WeakHashMap holds its keys weakly, so an iterator gets removal notices only while it is
        // still reachable.
        this.iterators.put(safeIterator, Boolean.FALSE);
        return safeIterator;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("[");
        Iterator it = iterator();
        while (true) {
            SafeIterator safeIterator = (SafeIterator) it;
            if (!safeIterator.hasNext()) {
                sb.append("]");
                return sb.toString();
            }
            sb.append(((Map.Entry) safeIterator.next()).toString());
            if (safeIterator.hasNext()) {
                sb.append(", ");
            }
        }
    }
}
