/*
 * Presents a bounded slice of another XML reader's event stream as a reader of its own. The
 * delegate's current event becomes the first event, and depths are reported relative to a boundary
 * fixed once in init. Almost every query forwards to the delegate, so both readers share one
 * position, and advancing this reader advances the delegate. next and hasNext enforce the
 * boundary, and close drains what remains.
 */
package app.xml.subdocument

import javax.xml.namespace.QName

import lj.l0_2
import lj.m0_2
import lj.r_2

import nl.adaptivity.xmlutil.EventType

internal class SubDocumentReader(
    delegate: SourceXmlReader,
    private val includeStartElement: Boolean,
) : l0_2 {

    private val delegate: l0_2 = delegate

    // Depth of the delegate at which this subdocument ends; -1 when it is empty.
    private val startDepth: Int

    init {
        // Example: for a delegate on a start element at depth 3, including the element gives
        // startDepth 2, so that element reports depth 1. Excluding it gives startDepth 3, so a
        // depth-4 event reports 1.
        startDepth = when (delegate.eventType) {
            EventType.START_ELEMENT -> if (includeStartElement) delegate.depth - 1 else delegate.depth

            else          -> if (includeStartElement) delegate.depth else -1
        }
    }

    /**
     * Stays false until the first next call, which returns the current event without advancing the
     * delegate.
     */
    private var started = false

    override val text: String get() = delegate.text
    override val attributeCount: Int get() = delegate.attributeCount
    override val depth: Int get() = delegate.depth - startDepth
    override fun Q(): String? = delegate.Q()
    override val eventType: EventType
        get() = delegate.eventType
    override val localName: String get() = delegate.localName
    override fun u0(): List<*> = delegate.u0()
    override val name: QName get() = delegate.name
    override val namespaceURI: String? get() = delegate.namespaceURI
    override val prefix: String? get() = delegate.prefix
    override fun q0(): m0_2 = delegate.q0()
    override val version: String? get() = delegate.version
    override fun a0(): String? = delegate.a0()
    override fun X(): Boolean? = delegate.X()
    override val isWhitespace: Boolean get() = delegate.isWhitespace
    override fun y0(): String = delegate.y0()
    override fun j(): r_2 = delegate.j()

    override fun getAttributeNamespace(index: Int): String? {
        return delegate.getAttributeNamespace(index)
    }

    override fun getAttributePrefix(index: Int): String? {
        return delegate.getAttributePrefix(index)
    }

    override fun getAttributeName(index: Int): QName {
        throw NullPointerException()
    }

    override fun y(type: EventType, name: QName) {
        throw NullPointerException()
    }

    override fun nextTag(): EventType {
        throw NullPointerException()
    }

    override fun getAttributeValue(namespaceUri: String?, localName: String): String? {
        return delegate.getAttributeValue(namespaceUri, localName)
    }

    override fun next(): EventType {
        return when {
            !started -> {
                started = true
                eventType
            }

            // At or above the boundary depth, the delegate only advances while hasNext allows it;
            // deeper events advance freely.
            startDepth >= 0 -> when {
                delegate.depth <= startDepth -> {
                    if (hasNext()) {
                        delegate.next()
                    } else {
                        throw IllegalStateException("Reading beyond end of subdocument reader")
                    }
                }

                else                         -> delegate.next()
            }

            else            -> throw IllegalStateException("Reading beyond end of subdocument reader")
        }
    }

    /**
     * Consumes the rest of the slice through next, leaving the shared delegate at the slice's end;
     * the delegate itself is not closed.
     */
    override fun close() {
        while (hasNext()) {
            next()
        }
    }

    override fun hasNext(): Boolean {
        return when {
            !started    -> true
            startDepth < 0 -> false
            // With the start element included, the slice goes on while deeper than the boundary,
            // or, at the boundary, until the delegate's s() result is END_ELEMENT.
            includeStartElement && delegate.depth > startDepth           -> true
            includeStartElement && delegate.s() != EventType.END_ELEMENT -> true
            // Without the start element, the slice ends only at an END_ELEMENT at or above the
            // boundary depth.
            !includeStartElement && (delegate.eventType != EventType.END_ELEMENT || delegate.depth > startDepth) -> true

            else -> false
        }
    }

    override fun S(index: Int): String? {
        return delegate.S(index)
    }

    override fun getAttributeValue(attributeIndex: Int): String? {
        return delegate.getAttributeValue(attributeIndex)
    }

    override fun x0(): Boolean {
        // Reports false before the first next, whatever the delegate returns.
        return started && delegate.x0()
    }

    override fun U(type: EventType, property: String?, value: String?) {
        delegate.U(type, property, value)
    }

    override fun s(): EventType {
        // Before the first next this returns the current event, which is also what next will
        // return.
        return when (started) {
            true -> delegate.s()
            else -> delegate.eventType
        }
    }
}
