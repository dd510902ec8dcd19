/*
 * Builds a ProbeValuePanel for an unsigned value of 12 compared with EQUAL, then checks that no
 * bit table was made while the panel still has its components.
 */
package ui.dlg.ibert;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JButton;

import org.junit.jupiter.api.Test;

import ui.views.hardware.value.ComboItem;
import ui.views.hardware.value.CompareOp;
import ui.views.hardware.value.NumberBase;

/** Probe value panel: only binary, hex and octal values get the bit position table under the text. */
class ProbeValuePanelTest {

    @Test
    void aDecimalValueOpensWithoutTheBitTable() {
        ProbeValuePanel panel = new ProbeValuePanel(new ComboItem(NumberBase.UNSIGNED, CompareOp.EQUAL, 8, "12"),
                false, 7, 0, new JButton("OK"), new JButton("Cancel"));
        // An unsigned value counts as decimal here, so bitTable stays null.
        assertNull(panel.bitTable);
        assertTrue(panel.getComponentCount() > 0);
    }
}
