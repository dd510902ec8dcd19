package ui.dlg.common;

import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

import com.jidesoft.grid.SortableTable;

import ui.frmwork.shortcut.HShortcutManager;
import ui.frmwork.shortcut.PAShortcutSchema;

/** Export to Spreadsheet: the dialog is built for a table that has no rows. */
class SpreadsheetExportDialogTest {

    @Test
    void dialogIsBuiltForATableWithoutRows() throws Exception {
        boolean[] built = new boolean[1];
        SwingUtilities.invokeAndWait(() -> {
            HShortcutManager.init(new PAShortcutSchema());
            SortableTable table = new SortableTable(new DefaultTableModel(new Object[] {"Name", "Value"}, 0));
            SpreadsheetExportDialog dlg = new SpreadsheetExportDialog(null, table, false);
            built[0] = dlg.getContentPane().getComponentCount() > 0;
            dlg.dispose();
        });
        assertTrue(built[0]);
    }
}
