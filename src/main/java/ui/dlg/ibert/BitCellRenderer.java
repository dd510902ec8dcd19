/*
 * Renders each column of the bit position table with one reused rotated label whose text is copied
 * from the model's label for that column. Highlighting follows the table's caret column, and the
 * colors also depend on whether the owning panel allows the text field's character at that column.
 */
package ui.dlg.ibert;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.label.RotatedTextLabel;

/**
 * A cell renderer for the text component of the bit position table.
 */
class BitCellRenderer extends DefaultTableCellRenderer {

    /**
     * Constructor
     */
    public BitCellRenderer(ProbeValuePanel pp) {
        super();
        owner = pp;
        valueLabel.setFont(pp.getLabelFont());
    }

    /**
     * Shared by every cell: each render call overwrites its text and colors before returning it.
     */
    RotatedTextLabel valueLabel = new RotatedTextLabel("0", null);

    final ProbeValuePanel owner;

    /**
     * Implements {@link Component#getPreferredSize()}.
     */
    @Override
    public Dimension getPreferredSize() {
        return valueLabel.getPreferredSize();
    }

    /**
     * Implements
     * {@link TableCellRenderer#getTableCellRendererComponent(JTable, Object, boolean, boolean, int, int)}.
     */
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        BitPositionTable bitPositionTable = (BitPositionTable) table;
        // The selection flag passed in is replaced, so only the caret column is highlighted; the
        // cast requires a BitPositionTable.
        isSelected = bitPositionTable.isCaretAtColumn(column);

        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

        RotatedTextLabel src = owner.bitTableModel.getCell(column);
        valueLabel.setText(src.getText());

        if (isSelected) {
            setBackground(table.getSelectionBackground());
            // The allowed-character check reads the text field at render time.
            valueLabel.applySelectionColors(owner.isAllowedCharAt(owner.textField.getText(), column));
        }
        else {
            setBackground(HColorUtils.getTaskBackgroundColor());
            valueLabel.applyTaskColors(owner.isAllowedCharAt(owner.textField.getText(), column));
        }
        return valueLabel;
    }
}
