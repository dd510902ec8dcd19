package ui.dlg.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Path;

import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.jidesoft.grid.SortableTable;
import com.jidesoft.hssf.HssfTableUtils;

import ui.frmwork.shortcut.HShortcutManager;
import ui.frmwork.shortcut.PAShortcutSchema;
import ui.utils.jide.table.HTableUtils;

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

    @Test
    void longCellIsExportedWithItsValue(@TempDir Path dir) throws Exception {
        long count = 5000000000L;
        SortableTable table = new SortableTable(new DefaultTableModel(new Object[][] {{"Count", count}}, new Object[] {"Name", "Value"}));
        File file = dir.resolve("export.xls").toFile();
        HssfTableUtils.export(table, 0, 0, 1, 2, file.getPath(), "Sheet", false, false, HTableUtils.createCellValueConverter());
        try (InputStream in = new FileInputStream(file); HSSFWorkbook wb = new HSSFWorkbook(in)) {
            assertEquals((double) count, wb.getSheetAt(0).getRow(0).getCell(1).getNumericCellValue());
        }
    }
}
