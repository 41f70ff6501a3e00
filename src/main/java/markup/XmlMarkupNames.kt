package markup

/** xmlutil's input context, namespace context and component, under the names that R8 gave them. */
interface XmlInputContext
interface XmlNamespaceContext
interface XmlComponent
