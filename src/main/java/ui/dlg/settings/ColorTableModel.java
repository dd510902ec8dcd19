/*
 * Presents a list of ColorEntry objects as a two-column Swing table of names and colors, where
 * only a color cell holding a Color can be edited. An accepted edit writes the color to the
 * entry's preferences, then tells the owning dialog to enable its Apply button and the page to
 * refresh. The list reference is kept as given, so the list's order is the row order.
 */
package ui.dlg.settings;

import java.awt.Color;
import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

/**
 * Table model for colors table processing.
 */
public class ColorTableModel extends AbstractTableModel {
    protected static final int COL_NAME = 0;
    protected static final int COL_COLOR = 1;
    protected static final int COL_EXTRA = 2;

    protected final String[] columnNames = {"Name", "Color"};
    ArrayList entries;
    SettingsDialog owner;
    ColorsPage page;


    //==============================================================================================
    // Constructors
    //==============================================================================================
    public ColorTableModel(SettingsDialog owner, ColorsPage page,
                ArrayList entries) {
        this.owner = owner;
        this.page = page;
        this.entries = entries;
    }


    //==============================================================================================
    // Methods overloads
    //==============================================================================================
    @Override
    public int getRowCount() {
        // A null list yields an empty table rather than a NullPointerException.
        return entries != null ? entries.size() : 0;
    }

    @Override
    public String getColumnName(int columnIndex) {
        return columnNames[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object res = null;

        switch (columnIndex) {
            case COL_NAME:
                  res = ((ColorEntry)entries.get(rowIndex)).getName();
                  break;
            case COL_COLOR:
                  res = ((ColorEntry)entries.get(rowIndex)).getColor();
                  break;
        }
        // A null color or any column other than 0 or 1 becomes an empty string, which
        // isCellEditable then treats as not editable.
        return res != null ? res : ""; //NOI18N
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        final Color col = (Color)value;
        // A null value writes nothing and triggers neither the Apply button nor a refresh.
        if (col != null) {
            ((ColorEntry)entries.get(rowIndex)).setColor(col);
            owner.enableApplyButton();
            page.fireDataChanged();
            // AbstractTableModel's own setValueAt is empty, so this stores nothing; the color
            // already lives in the preferences.
            super.setValueAt(value, rowIndex, columnIndex);
        }
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        Class res = null;

        switch (columnIndex) {
            case COL_NAME:
                  res = String.class;
                  break;
            case COL_COLOR:
                  res = Color.class;
                  break;
        }
        return res;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        boolean res = false;

        if (columnIndex == COL_COLOR) {
            final Object value = getValueAt(rowIndex, columnIndex);
            // For example, a key whose preferences return null shows "" and stays read-only,
            // because only a Color value unlocks editing.
            if (value instanceof Color) res = true;
        }
        return res;
    }
}
