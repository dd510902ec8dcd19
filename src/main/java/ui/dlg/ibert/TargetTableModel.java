/*
 * Table model listing the targets of one chain as TargetRow entries. Its Type, Name and JTAG Clock
 * Frequency columns are all typed as String, and only the frequency column is editable. setChain
 * rebuilds the rows from the chain's target iterator and fires a full data change. getTarget and
 * getIcon2 index the rows directly and throw for a row out of range, which the panel's
 * getSelectedTarget relies on.
 */
package ui.dlg.ibert;

import java.util.Vector;

import javax.swing.Icon;
import javax.swing.table.AbstractTableModel;

import ui.data.labtools.HwTarget;
import ui.data.labtools.LinkKey;
import ui.data.labtools.HwTargetIterator;

class TargetTableModel extends AbstractTableModel {

    /**
     * Holds TargetRow objects in the chain's iteration order.
     */
    private Vector rows = new Vector();
    final String[] columnNames = new String[]{"Type", "Name", "JTAG Clock Frequency"};

    public int getRowCount() {
        return this.rows.size();
    }

    public String getColumnName(int iColumn) {
        if (iColumn >= 0 && iColumn < this.getColumnCount()) {
            return this.columnNames[iColumn];
        } else {
            throw new IndexOutOfBoundsException("TargetChooserTableModel: Column index " + iColumn + " out of bounds");
        }
    }

    public Class getColumnClass(int column) {
        switch(column) {
            case 0:
            case 1:
            case 2:
            default:
                return String.class;
        }
    }

    public int getColumnCount() {
        return 3;
    }

    public boolean isCellEditable(int row, int column) {
        // Only the frequency column is editable; TargetTable pairs it with FrequencyCellEditor.
        return column == 2;
    }

    public Object getValueAt(int iRow, int iColumn) {
        if (iRow >= 0 && iRow < this.getRowCount()) {
            TargetRow row = (TargetRow) this.rows.get(iRow);
            return row.getColumnValue(iColumn);
        } else {
            throw new IndexOutOfBoundsException("TargetChooserTableModel: Table index " + iRow + " out of bounds");
        }
    }

    public Icon getIcon2(int iRow) {
        TargetRow row = (TargetRow) this.rows.get(iRow);
        return row.getIcon();
    }

    public void setChain(LinkKey chain) {
        // Old rows are dropped first, so a null chain leaves an empty table.
        this.rows.clear();
        if (chain != null) {
            HwTargetIterator iter = chain.createTargetIterator();

            while (iter.hasNext()) {
                this.addRow(iter.nextTarget());
            }
        }

        this.fireTableDataChanged();
    }

    public LinkKey getChain() {
        // Derived from the first row's target, so it is null for an empty table or a null target.
        if (this.rows != null && this.rows.size() > 0) {
            HwTarget target = ((TargetRow)this.rows.get(0)).getTarget();
            if (target != null)
                return target.getServer();
        }
        return null;
    }


    public HwTarget getTarget(int row) {
        return ((TargetRow)this.rows.get(row)).getTarget();
    }


    private void addRow(HwTarget target) {
        TargetRow row = new TargetRow(target);
        this.rows.add(row);
    }

}
