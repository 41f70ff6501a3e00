package serialization

/** The serializer's settings that an element factory builds nodes from, under the name that R8 gave them. */
interface SerializerInfo
