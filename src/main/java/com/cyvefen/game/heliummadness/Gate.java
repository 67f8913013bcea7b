/*
 * Holds one gate's state, which starts closed; any value other than GATE_CLOSED prints as OPEN.
 */
package com.cyvefen.game.heliummadness;

public class Gate {

    public static final int GATE_OPEN = 0;
    public static final int GATE_CLOSED = 1;

    public int state = GATE_CLOSED;

    @Override
    public String toString() {
        return state == GATE_CLOSED ? "CLOSED" : "OPEN";
    }
}
