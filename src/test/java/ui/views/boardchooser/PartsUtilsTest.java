/*
 * Checks that installRowHeader gives a table inside a scroll pane a row header table that mirrors
 * it. The header has one row per main row, shows the main table's first column and follows the
 * main table's row selection. All Swing work runs inside one invokeAndWait on the event dispatch
 * thread.
 */
package ui.views.boardchooser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** The parts and boards tables' row header. */
class PartsUtilsTest {

    @Test
    void rowHeaderFollowsTheMainTablesSelection() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JTable main = new JTable(new Object[][] { { "xc7a35t", "cpg236" }, { "xc7a50t", "csg324" },
                    { "xc7a100t", "fgg484" } }, new Object[] { "Part", "Package" });
            // The table goes into a scroll pane first, because the header is read back from the
            // pane's row header viewport.
            JScrollPane scrollPane = new JScrollPane(main);

            PartsUtils.installRowHeader(main);

            JTable rowHeader = (JTable) scrollPane.getRowHeader().getView();
            assertEquals(3, rowHeader.getRowCount());
            // Selecting row 2, the third part, is the only selection change the main table gets.
            main.setRowSelectionInterval(2, 2);
            // the row header shows the first column of the rows the main table selects
            assertTrue(rowHeader.isRowSelected(2));
            assertEquals("xc7a100t", rowHeader.getValueAt(2, 0));
        });
    }
}
