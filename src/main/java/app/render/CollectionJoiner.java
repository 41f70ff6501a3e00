/*
 * Static helpers: joinToString writes a list's elements between a prefix and a postfix, choosing
 * defaults from flag bits. throwNoSuchElement and throwUnsupported only throw
 * NoSuchElementException or UnsupportedOperationException with the given message.
 */
package app.render;

import java.util.List;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function1;

public abstract class CollectionJoiner {
    // Bits 1, 2, 4 and 32 of limit select the default separator, prefix, postfix and transform.
    public static String joinToString(List<?> receiver, String separator, Function1 transform, int limit) {
        String postfix;

        String prefix;
        if ((limit & 1) != 0) {
            separator = ", ";
        }

        if ((limit & 2) != 0) {
            prefix = "";
        } else {
            // Without bit 2 the output opens with a bracket, newline and tab. For example, limit 1
            // on [a, b] gives "[\n\ta, b\n]", while limit 7 gives "a, b".
            prefix = "[\n\t";
        }

        if ((limit & 4) != 0) {
            postfix = "";
        } else {
            postfix = "\n]";
        }

        if ((limit & 32) != 0) {
            transform = null;
        }

        StringBuilder buffer = new StringBuilder();
        buffer.append(prefix);
        int count = 0;

        int size = receiver.size();
        for (int index = 0; index < size; index++) {
            Object element = receiver.get(index);
            // count starts at 0, so a separator precedes every element but the first, and an empty
            // list yields only prefix plus postfix.
            if (++count > 1) {
                buffer.append(separator);
            }

            if (transform != null) {
                // The transform's result is cast to CharSequence, so it must return a CharSequence
                // or null.
                buffer.append((CharSequence) transform.invoke(element));
            } else {
                // A null element goes through StringBuilder.append as a CharSequence and writes
                // "null"; a Character is appended as a char.
                if (element == null || element instanceof CharSequence) {
                    buffer.append((CharSequence) element);
                } else if (element instanceof Character) {
                    buffer.append((char) element);
                } else {
                    buffer.append(element.toString());
                }
            }
        }

        buffer.append(postfix);
        return buffer.toString();
    }

    /**
     * It is declared to return Void but never returns normally.
     */
    public static final Void throwNoSuchElement(String message) {
        throw new NoSuchElementException(message);
    }

    public static final void throwUnsupported(String message) {
        throw new UnsupportedOperationException(message);
    }
}
