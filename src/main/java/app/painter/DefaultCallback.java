/*
 * An EventListener that declares no members of its own.
 */
package app.painter;

import app.listen.EventListener;

public final class DefaultCallback implements EventListener {
}
