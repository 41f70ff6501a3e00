/*
 * Adapts a NamespaceStore to IterableNamespaceContext, forwarding single lookups to the store.
 * getPrefixes walks store indices from newest to oldest, filters them against the URI and maps
 * each survivor to its prefix through a kind-0 LambdaAdapter.
 */
package app.bridge

import collections.ArrayUtils
import collections.CollectionUtils
import iterators.StoreIterator
import ranges.IntStepRange
import sequences.FilteredSequence
import sequences.SequenceIterator
import sequences.SequenceUtils
import xml.IterableNamespaceContext
import xml.NamespaceSnapshot

class NamespaceResolver(
    @JvmField val resolver: NamespaceStore,
) : IterableNamespaceContext {
    override fun getNamespaceURI(prefix: String): String? = resolver.getNamespaceUri(
        prefix,
    )

    override fun getPrefix(namespaceURI: String): String? = resolver.getPrefixFor(
        namespaceURI,
    )

    // Walks the bindings from the newest to the oldest and yields the prefixes bound to the URI.
    override fun getPrefixes(namespaceURI: String): Iterator<String> {
        val store = resolver
        val lastIndex = store.size() - 1
        val indices = CollectionUtils.asIterable(IntStepRange(lastIndex, 0, -1))
        val matchesUri = io.ktor.server.http.content.e(4, store, namespaceURI)
        val prefixes = SequenceUtils.map(FilteredSequence(indices, true, matchesUri), LambdaAdapter(0, store))
        return SequenceIterator(prefixes)
    }

    override fun iterator(): Iterator<String> = StoreIterator(9, resolver)

    override fun snapshot(): NamespaceSnapshot {
        val store = resolver
        // The snapshot takes buffer slots 0 until size × 2.
        return NamespaceSnapshot(ArrayUtils.copyOfRange(store.buffer, 0, store.size() * 2))
    }
}
