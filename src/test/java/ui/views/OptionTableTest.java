package ui.views;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

/** The stale-run panel's table of modified options: one row per option, four read-only string columns. */
class OptionTableTest {

    @Test
    void optionRowsShowStepOptionAndBothValues() {
        OptionTable table = new OptionTable();
        OptionRow r = new OptionRow();
        r.addValue("synth_design");
        r.addValue("-flatten_hierarchy");
        r.addValue("rebuilt");
        r.addValue("none");
        table.addRow(r);

        assertEquals(1, table.getRowCount());
        assertEquals(4, table.getColumnCount());
        assertEquals("Run Value", table.getColumnName(2));
        assertEquals("-flatten_hierarchy", table.getValueAt(0, 1));
        assertEquals("none", table.getValueAt(0, 3));
        assertEquals(String.class, table.getColumnClass(3));
        assertFalse(table.isCellEditable(0, 2));
    }
}
