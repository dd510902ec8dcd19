package ui.views.dragdrop;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;

import org.junit.jupiter.api.Test;

/** The sources panel's tree table takes its columns from SourceColumn, in declaration order. */
class SourceTreeTableModelTest {

    @Test
    void columnsAreNameThenPathAndOutOfRangeIsBlank() {
        SourceTreeTableModel model = new SourceTreeTableModel(new ArrayList());
        assertEquals(2, model.getColumnCount());
        assertEquals("Name", model.getColumnName(SourceColumn.NAME.getColumnIndex()));
        assertEquals("Path", model.getColumnName(SourceColumn.PATH.getColumnIndex()));
        assertEquals("", model.getColumnName(2));
        assertEquals("", model.getColumnName(-1));
    }
}
