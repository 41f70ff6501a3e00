/*
 * Empty abstract base type that CommitStatus extends as a client state.
 */
package com.calrelix.sdk.asr.client;

public abstract class ClientState {
}
