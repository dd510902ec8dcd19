/*
 * Stand-in for de.javasoft.plaf.synthetica.SyntheticaState: a component state as Synth state
 * bits (javax.swing.plaf.synth.SynthConstants), set and tested by name.
 * Written from the project's callers.
 */
package de.javasoft.plaf.synthetica;

import javax.swing.plaf.synth.SynthConstants;

public class SyntheticaState {

    public enum State {
        ENABLED(SynthConstants.ENABLED),
        HOVER(SynthConstants.MOUSE_OVER),
        PRESSED(SynthConstants.PRESSED),
        DISABLED(SynthConstants.DISABLED),
        FOCUSED(SynthConstants.FOCUSED),
        SELECTED(SynthConstants.SELECTED),
        DEFAULT(SynthConstants.DEFAULT);

        private final int bit;

        State(int bit) {
            this.bit = bit;
        }

        public int toInt() {
            return bit;
        }
    }

    private int state;

    public SyntheticaState() {
    }

    public SyntheticaState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public boolean isSet(State s) {
        return (state & s.bit) != 0;
    }

    public void setState(State s) {
        state |= s.bit;
    }

    public void resetState(State s) {
        state &= ~s.bit;
    }
}
