/*
 * Table model that lists a register's visible fuse bits, one BitEntry per row, with columns for a
 * set flag, name, position and description. Rows are kept twice: in register order for display and
 * selection lists, and by bit position for building bit strings from the highest position down to
 * 0. Only column 0 is editable, and only for bits not yet programmed, while the model is enabled
 * and editing is allowed by the constructor flag or by setEditingAllowed. loadRegister shows the
 * register as it is; setRegister also pre-selects writable bits whose isSetInNky is true when the
 * model is enabled.
 */
package ui.dlg.ibert;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import javax.swing.table.AbstractTableModel;

import ui.data.labtools.hwconfig.EfuseRegDetails;
import ui.data.labtools.hwconfig.EfuseRegDetailsIterator;
import ui.data.labtools.hwconfig.EfuseRegDetailsVector;

public class RegisterModel extends AbstractTableModel {
    public static final int COL_ENABLE = 0;
    public static final int COL_NAME = 1;
    public static final int COL_POS = 2;
    public static final int COL_DESC = 3;
    private static final int COL_COUNT = 4;

    private EfuseRegDetailsVector register;
    /**
     * Visible entries in register order; row indexes point into this list.
     */
    private ArrayList rows;
    /**
     * Maps position to entry; when two entries share a position, the later one replaces the
     * earlier here, but both stay in rows.
     */
    private HashMap rowsByPos;
    /**
     * Highest visible position seen; it stays 0 for an empty register, so the bit string is then a
     * single '0'.
     */
    private int maxPos = 0;
    /**
     * Toggled by EnableToggleListener, while allowEdit is fixed at construction; either one
     * permits editing.
     */
    private boolean editingAllowed = false;
    private boolean allowEdit = false;
    private boolean enabled = true;

    public RegisterModel(EfuseRegDetailsVector register, boolean allowEdit, boolean enabled) {
        this.register = register;
        this.allowEdit = allowEdit;
        this.enabled = enabled;
        this.rows = new ArrayList();
        this.rowsByPos = new HashMap();
        this.loadRegister(this.register);
    }

    private void fillRows(EfuseRegDetailsVector register, boolean isEnabled) {
        this.maxPos = 0;
        this.rowsByPos.clear();
        this.rows.clear();

        EfuseRegDetailsIterator it = register.createIterator();

        while(it.hasNext()) {
            EfuseRegDetails details = it.nextRegDetails();
            // Hidden details get no row and do not raise maxPos; a hidden position below maxPos
            // reads as '0' in bit strings.
            if (!details.isHidden()) {
                BitEntry bitEntry = new BitEntry(details);
                int pos = bitEntry.getPos();
                this.maxPos = Math.max(this.maxPos, pos);
                // Defaults apply only on the setRegister path with an enabled model, and setSet
                // leaves programmed bits untouched.
                if (this.enabled && isEnabled) {
                    bitEntry.setSet(details.isSetInNky());
                }

                this.rows.add(bitEntry);
                this.rowsByPos.put(pos, bitEntry);
            }
        }

    }

    public void setRegister(EfuseRegDetailsVector register) {
        this.register = register;
        this.fillRows(this.register, true);
        this.fireTableDataChanged();
    }

    public void clearTable() {
        // maxPos is kept, so bit strings keep their earlier length, all zeros; nothing fires for
        // an already empty table.
        if (this.rows.size() > 0) {
            this.rowsByPos.clear();
            this.rows.clear();
            this.fireTableDataChanged();
        }

    }

    public void setEditingAllowed(boolean allowEdit) {
        this.editingAllowed = allowEdit;
    }

    public void loadRegister(EfuseRegDetailsVector register) {
        this.fillRows(register, false);
        this.fireTableDataChanged();
    }

    public int getRowCount() {
        return this.rows.size();
    }

    public int getColumnCount() {
        return 4;
    }

    public String getColumnName(int columnIndex) {
        switch(columnIndex) {
            case 0:
                return "";
            case 1:
                return "Register Bit Name";
            case 2:
                return "Bit Pos";
            case 3:
                return "Description";
            default:
                return "Error";
        }
    }

    public Class getColumnClass(int columnIndex) {
        switch(columnIndex) {
            case 0:
                return Boolean.class;
            case 1:
                return String.class;
            case 2:
                return Integer.class;
            case 3:
                return String.class;
            default:
                return super.getColumnClass(columnIndex);
        }
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        if (rowIndex >= this.rows.size()) {
            return null;
        } else {
            Object obj = null;
            switch(columnIndex) {
                case 0:
                    obj = ((BitEntry)this.rows.get(rowIndex)).isSet();
                    break;
                case 1:
                    obj = ((BitEntry)this.rows.get(rowIndex)).getName();
                    break;
                case 2:
                    obj = ((BitEntry)this.rows.get(rowIndex)).getPos();
                    break;
                case 3:
                    obj = ((BitEntry)this.rows.get(rowIndex)).getDesc();
            }

            return obj;
        }
    }

    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // Only a Boolean in column 0 changes an entry, and a programmed bit ignores it; a
        // cell-updated event is fired for any column.
        if (columnIndex == 0) {
            BitEntry entry = (BitEntry)this.rows.get(rowIndex);
            if (aValue instanceof Boolean) {
                entry.setSet((Boolean)aValue);
            }
        }

        super.setValueAt(aValue, rowIndex, columnIndex);
        this.fireTableCellUpdated(rowIndex, columnIndex);
    }

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        if (rowIndex >= 0 && rowIndex < this.rows.size() && this.enabled) {
            BitEntry entry = (BitEntry)this.rows.get(rowIndex);
            // Example: with allowEdit false and the check box unchecked, every cell is read-only;
            // checking the box makes column 0 editable on writable rows only.
            return !this.allowEdit && !this.editingAllowed ? false : columnIndex == 0 && entry.isWritable();
        } else {
            return false;
        }
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isRowEnabled(int row) {
        if (this.enabled) {
            BitEntry entry = (BitEntry)this.rows.get(row);
            return entry.isWritable();
        } else {
            return false;
        }
    }

    public void clearSelected() {
        for (Object row : this.rows) {
            BitEntry entry = (BitEntry)row;
            if (entry.isWritable()) {
                entry.setSet(false);
            }
        }

    }

    /**
     * Positions of writable, set entries in register order; programmed bits are left out.
     */
    public Collection getSelectedPositions() {
        ArrayList positions = new ArrayList();

        for (Object row : this.rows) {
            BitEntry entry = (BitEntry)row;
            if (entry.isWritable() && entry.isSet()) {
                positions.add(entry.getPos());
            }
        }

        return positions;
    }

    public boolean isSelectColumn(int col) {
        return col == 0;
    }

    public boolean hasSelected() {
        boolean hasSelect = false;

        // Scans every position from maxPos down through rowsByPos, counting only writable, set
        // entries.
        for(int i = this.maxPos; i >= 0; --i) {
            BitEntry entry = (BitEntry)this.rowsByPos.get(i);
            if (entry != null && entry.isWritable() && entry.isSet()) {
                hasSelect = true;
            }
        }

        return hasSelect;
    }

    /**
     * Counts set entries including programmed ones, unlike hasSelected: one programmed bit plus
     * one chosen bit gives 2 here but only one selected position.
     */
    public int countSelected() {
        int rc = 0;

        for(int i = this.maxPos; i >= 0; --i) {
            BitEntry entry = (BitEntry)this.rowsByPos.get(i);
            if (entry != null && entry.isSet()) {
                ++rc;
            }
        }

        return rc;
    }

    public String getBitString() {
        StringBuilder builder = new StringBuilder();

        // One character per position from maxPos down to 0, with '0' where no entry exists.
        // Entries at 0 and 2 with only 2 set, and maxPos 3, give "0100".
        for(int i = this.maxPos; i >= 0; --i) {
            BitEntry entry = (BitEntry)this.rowsByPos.get(i);
            if (entry == null) {
                builder.append('0');
            } else {
                builder.append(entry.set ? '1' : '0');
            }
        }

        return builder.toString();
    }

    // Highest bit first, with an underscore put in front of every group of four bits
    public String getFormattedBits() {
        StringBuilder builder = new StringBuilder();
        int col = 0;

        // Each bit is inserted at the front, so the string ends with position 0. With maxPos 5 the
        // result is b5b4_b3b2b1b0; with maxPos 7 it starts with an underscore: _b7b6b5b4_b3b2b1b0.
        for(int i = 0; i <= this.maxPos; ++i) {
            BitEntry entry = (BitEntry)this.rowsByPos.get(i);
            if (entry == null) {
                builder.insert(0, '0');
            } else {
                builder.insert(0, entry.set ? '1' : '0');
            }

            ++col;
            if (col % 4 == 0) {
                builder.insert(0, '_');
            }
        }

        return builder.toString();
    }

    /**
     * Length of the bit strings: one more than the highest position.
     */
    public int getBitCount() {
        return this.maxPos + 1;
    }
}
