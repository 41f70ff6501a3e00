/*
 * Mutable holder for a chord flag, its starting character and timeout.
 */
package keyinput;

public final class KeyState {
    public boolean chordState;
    public char chordStart;

    public bb.i0_2 chordTimeout;
}
