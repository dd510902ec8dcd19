/*
 * Passes all four minterms of a 2-input LUT to minimizeEquation and expects the constant equation
 * "1".
 */
package ui.dlg.netlist;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;

import org.junit.jupiter.api.Test;

/**
 * LUT truth table to equation: a LUT whose every input combination gives 1 shows the constant
 * equation "1" in the Instance Properties truth table, not an empty one.
 */
class LutEquationsTest {

    @Test
    void constantTrueLutGivesOne() {
        ArrayList<Byte> onTerms = new ArrayList<Byte>();
        // Two inputs give 2^2 = 4 rows, so indices 0 to 3 cover every input combination.
        for (int i = 0; i < 4; i++)
            onTerms.add((byte) i);
        assertEquals("1", new LutEquations().minimizeEquation(onTerms, 2));
    }
}
