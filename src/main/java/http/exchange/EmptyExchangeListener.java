/*
 * A CallListener with no members of its own.
 */
package http.exchange;

import network.CallListener;

public final class EmptyExchangeListener implements CallListener {}
