/*
 * Table model for one row of labels that describe the bit positions of the owning panel's probe
 * value. The constructor snapshots the value, takes its length as the column count and builds the
 * labels in buildCells from the panel's radix, msb, lsb, valueWidth and rangeValid. The renderer
 * fetches labels through getCell, and buildCells also sets the panel's selectedColumn and colors
 * that label.
 */
package ui.dlg.ibert;

import java.awt.Font;
import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import ui.utils.Strings;
import ui.utils.swing.label.RotatedTextLabel;
import ui.views.hardware.value.NumberBase;

/**
 * Model for the bit position table. Tracks the current value and maintains a
 * list of cell renderer components.
 */
class BitPositionModel extends AbstractTableModel {

    /**
     * Current value.
     */
    private String m_value;

    /**
     * Current column count.
     */
    private int columnCount;

    /**
     * Cell list.
     */
    private ArrayList cells = new ArrayList();

    final ProbeValuePanel owner;

    /**
     * Constructs a new model.
     * 
     */
    public BitPositionModel(ProbeValuePanel pp) {
        super();

        this.owner = pp;
        m_value = pp.probeValue.getValue();
        columnCount = m_value.length();
        buildCells();
    }

    /**
     * Returns the rotated text label for the specified column.
     */
    public RotatedTextLabel getCell(int columnIndex) {
        // Out-of-range columns, including negatives, yield null instead of throwing.
        int size = cells.size();
        if (columnIndex < 0 || columnIndex >= size) {
            return null;
        }
        return (RotatedTextLabel) cells.get(columnIndex);
    }

    /**
     * Builds the cell list.
     */
    private void buildCells() {
        cells = new ArrayList();

        Font font = owner.getLabelFont();

        // Determine group size
        int groupWidth = owner.radix.equals(NumberBase.BINARY) ? 1 : owner.radix
                .equals(NumberBase.HEX) ? 4 : 3;

        // Bits left over above the full groups; hex with valueWidth 10 gives 10 % 4 = 2, and
        // binary never has a partial group.
        int blockSize = (groupWidth == 1) ? 0 : owner.valueWidth % groupWidth;
        int charPos = 0;
        int len = m_value.length();
        RotatedTextLabel label;
        int pos = owner.msb;

        // rangeValid selects labels running down from msb to lsb; otherwise they run up from msb
        // to lsb.
        if (owner.rangeValid) {
            // First add any partial group at the off order end
            if (blockSize > 0) {
                label = new RotatedTextLabel(pos + ":" + (pos - blockSize + 1), null);
                label.setFont(font);
                pos -= blockSize;
                cells.add(label);
                // Blank columns follow the '_' characters in the value, so columns stay aligned
                // with its characters; octal never gets one. Trace hex, valueWidth 10, msb 9, lsb
                // 0, value "3_ff": label "9:8", then charAt(1) is '_', so a blank column is added
                // and charPos becomes 2.
                if (groupWidth != 3 && len > 1 && m_value.charAt(++charPos) == '_') {
                    // Add an empty separator column
                    label = new RotatedTextLabel(" ", null);
                    label.setFont(font);
                    cells.add(label);
                    charPos++;
                }
            }

            // Continuing the trace: n = 7 gives "7:4", n = 3 gives "3:0", and n = -1 ends the
            // loop, leaving four cells for four characters.
            for (int n = pos; n >= owner.lsb; n -= groupWidth) {
                if (groupWidth == 1) {
                    label = new RotatedTextLabel("" + n, null);
                }
                else {
                    label = new RotatedTextLabel(n + ":" + (n - groupWidth + 1), null);
                }
                label.setFont(font);
                cells.add(label);
                // The n > 0 test blocks a blank column after a label whose top bit is 0.
                if (groupWidth != 3 && len > charPos + 1 && m_value.charAt(charPos + 1) == '_'
                        && n > 0) {
                    // Add an empty separator column
                    label = new RotatedTextLabel(" ", null);
                    label.setFont(font);
                    cells.add(label);
                    charPos++;
                }
                charPos++;
            }
        }
        else {
            // First add any partial group at the off order end
            if (blockSize > 0) {
                // Here ranges are written low:high, such as "0:1" for a partial group of 2
                // starting at msb 0.
                label = new RotatedTextLabel(pos + ":" + (pos + blockSize - 1), null);
                cells.add(label);

                label.setFont(font);
                pos += blockSize;
                if (groupWidth != 3 && len > 1 && m_value.charAt(++charPos) == '_') {
                    // Add an empty separator column
                    label = new RotatedTextLabel(" ", null);
                    label.setFont(font);
                    cells.add(label);
                    charPos++;
                }

            }

            for (int n = pos; n <= owner.lsb; n += groupWidth) {
                if (groupWidth == 1) {
                    label = new RotatedTextLabel("" + n, null);
                }
                else {
                    label = new RotatedTextLabel(n + ":" + (n + groupWidth - 1), null);
                }
                label.setFont(font);
                cells.add(label);
                // In this branch charPos advances inside the condition, only once the radix and
                // length tests pass; no blank column follows n = valueWidth - 1.
                if (groupWidth != 3 && len > charPos + 1 && m_value.charAt(++charPos) == '_'
                        && n < owner.valueWidth - 1) {
                    // Add an empty separator column
                    label = new RotatedTextLabel(" ", null);
                    label.setFont(font);
                    cells.add(label);
                    charPos++;
                }
            }
        }

        // The highlighted column is probeData's order, or 0 without probe data, clamped to the
        // last cell.
        owner.selectedColumn = owner.probeData == null ? 0 : owner.probeData.getOrder();
        if (owner.selectedColumn >= cells.size()) {
            owner.selectedColumn = cells.size() - 1;
        }

        // A value that fails Strings.isValid or is too short for the column gets selection colors
        // with false.
        if (Strings.isValid(m_value) && m_value.length() > owner.selectedColumn) {
            ((RotatedTextLabel) cells.get(owner.selectedColumn))
                    .applySelectionColors(owner.isAllowedCharAt(m_value, owner.selectedColumn));
        }
        else {
            ((RotatedTextLabel) cells.get(owner.selectedColumn)).applySelectionColors(false);
        }
    }

    /**
     * Implements {@link TableModel#getRowCount()}.
     */
    @Override
    public int getRowCount() {
        // The table always has exactly one row of labels.
        return 1;
    }

    /**
     * Implements {@link TableModel#getColumnCount()}.
     */
    @Override
    public int getColumnCount() {
        // This is the value's length, not cells.size(); in the "3_ff" trace both are 4.
        return columnCount;
    }

    /**
     * Implements {@link TableModel#getValueAt(int, int)}. Returns the cell renderer
     * for the specified column.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        if ((columnIndex < 0) || (columnIndex >= columnCount)) {
            return null;
        }
        // The value is the label component itself, not its text.
        return cells.get(columnIndex);
    }

    /**
     * Implements {@link TableModel#isCellEditable(int, int)}.
     * 
     * @return false.
     */
    @Override
    public boolean isCellEditable(int row, int column) {
        return false;
    }

}
