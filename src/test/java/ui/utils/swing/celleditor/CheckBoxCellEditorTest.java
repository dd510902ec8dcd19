/*
 * Uses one check box cell editor as both editor and renderer over a two-row table whose values
 * live in an array. Rendering another row while row 0 is edited must not redirect the edited box's
 * click.
 */
package ui.utils.swing.celleditor;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import ui.data.PAEnvUtils;
import ui.utils.lnf.HLookAndFeel;

/**
 * A boolean cell that is both renderer and editor: painting other rows while one is edited leaves
 * the edited check box alone.
 */
class CheckBoxCellEditorTest {

    @Test
    void clickAfterOtherRowPaintedTogglesTheEditedRow() throws Exception {
        PAEnvUtils.init(); // as the program's start does
        HLookAndFeel.initLookAndFeel(null);
        // Row 0 starts false and row 1 true; the two overrides below read and write this array as
        // the table model.
        boolean[] values = { false, true };
        SwingUtilities.invokeAndWait(() -> {
            CheckBoxCellEditor editor = new CheckBoxCellEditor() {
                @Override
                protected boolean isSelectedAt(int row, int column) {
                    return values[row];
                }

                @Override
                protected void setValueAt(int row, int column, boolean value) {
                    values[row] = value;
                }
            };
            JTable table = new JTable(2, 1);
            // The returned component is the box the user would click while row 0 is being edited.
            Component box = editor.getTableCellEditorComponent(table, null, false, 0, 0); // editing row 0
            // The same editor paints row 1, which it may do using that same box.
            editor.getTableCellRendererComponent(table, null, false, false, 1, 0); // row 1 repainted
            ((AbstractButton) box).doClick(); // the user's click on the edited box
        });
        // Row 0 was toggled from false to true.
        assertTrue(values[0]);
        // Row 1 stays true; had the click gone to the last-rendered row, it would have flipped to
        // false.
        assertTrue(values[1]);
    }
}
