@file:Suppress("ClassName")

package lj

import javax.xml.namespace.QName
import nl.adaptivity.xmlutil.EventType

/**
 * xmlutil's XmlReader under the member names that R8 gave it: the reader that the copied
 * subdocument reader wraps and is.
 */
interface l0_2 : AutoCloseable {
    val text: String
    val attributeCount: Int
    val depth: Int
    val eventType: EventType
    val localName: String
    val name: QName
    val namespaceURI: String?
    val prefix: String?
    val version: String?
    val isWhitespace: Boolean
    fun Q(): String?
    fun u0(): List<*>
    fun q0(): m0_2
    fun a0(): String?
    fun X(): Boolean?
    fun y0(): String
    fun j(): r_2
    fun getAttributeNamespace(index: Int): String?
    fun getAttributePrefix(index: Int): String?
    fun getAttributeName(index: Int): QName
    fun getAttributeValue(namespaceUri: String?, localName: String): String?
    fun getAttributeValue(attributeIndex: Int): String?
    fun S(index: Int): String?
    fun y(type: EventType, name: QName)
    fun U(type: EventType, property: String?, value: String?)
    fun nextTag(): EventType
    fun next(): EventType
    fun hasNext(): Boolean
    fun x0(): Boolean
    fun s(): EventType
}

/** The reader's namespace context (`q0`). */
interface m0_2

/** The reader's location (`j`). */
interface r_2
