package ui.data.ahier;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import ui.data.netlist.Net;

/** Netlist elements tell what they are: an ordinary net is a net. */
class Element2Test {

    @Test
    void ordinaryNetIsANet() {
        assertTrue(new Net(7301L).isNet());
    }
}
