/*
 * Empty abstract base type that CommitEvent extends as a client event.
 */
package com.calrelix.sdk.asr.client;

public abstract class ClientEvent {
}
