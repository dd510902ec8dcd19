/*
 * Presents the parts filtered by a ConfigMemChooser as a Swing table, with one part per row and
 * eight fixed columns. The update method pulls the owner's current filtered list, rebuilds the
 * column objects and fires a structure change, so any attached table reloads its headers and rows;
 * reset does exactly the same. Until update is first called, both lists are null and the model
 * reports zero rows and zero columns. Each cell value comes from the column object at that index,
 * called with the row's part.
 */
package ui.dlg.efuse;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import ui.data.labtools.hwconfig.CfgMemPart;

/**
 * The PartTableModel abstracts the data in a list of CfgMemPart into
 * a two dimensional table where each row represents one part.
 */
class PartTableModel extends AbstractTableModel implements Refreshable {

    /**
     * Rows of the table, each holding a CfgMemPart in the owner's filtered order; null before the
     * first update.
     */
    private List parts;
    /**
     * ColumnBase objects in display order, replaced with new instances on every update.
     */
    private List columns;


    /**
     * Reference to the ConfigMemChooser.  It is passed on to
     * construct the ColumnBase objects.
     */
    final ConfigMemChooser owner;


    /**
     * Construct a PartTableModel.
     */
    PartTableModel(final ConfigMemChooser owner)
    {
        this.owner = owner;
    }


    /**
     * Update the PartTableModel.
     */
    @Override
    public void update() {
        // The owner must already hold its filtered parts, because this list is taken as is.
        parts   = owner.getFilteredParts();
        columns = getColumns();

        // A structure change rather than a data change is fired because the column list itself was
        // replaced.
        fireTableStructureChanged();
    }


    /**
     * Reset the PartTableModel.
     */
    @Override
    public void reset() {
        update();
    }


    /**
     * Get the number of columns.
     */
    @Override
    public int getColumnCount() {
        return (columns != null) ? columns.size() : 0;
    }


    /**
     * Get the number of rows.
     */
    @Override
    public int getRowCount() {
        return (parts != null) ? parts.size() : 0;
    }


    /**
     * Get data at (row,column).
     */
    @Override
    public Object getValueAt(final int row, final int column) {
        // Out-of-range indexes give null instead of throwing; for example, row 5 of a five-part
        // list returns null.
        if ((row < 0) || (row >= getRowCount())) {
            return null;
        } else if ((column < 0) || (column >= getColumnCount())) {
            return null;
        } else {
            assert(parts != null && columns != null);
            final CfgMemPart part = (CfgMemPart) parts.get(row);
            final ColumnBase col = (ColumnBase) columns.get(column);

            // Each column class exposes its value through a differently named method, so the
            // concrete class decides which call is made; a column of any other class yields null.
            if (col instanceof PartChooserB) {
                return ((PartChooserB) col).identityPart(part);
            } else if (col instanceof PartChooserA) {
                return ((PartChooserA) col).getPartLabel(part);
            } else if (col instanceof ManufacturerColumn) {
                return ((ManufacturerColumn) col).getValue(part);
	    } else if (col instanceof AliasColumn) {
                return ((AliasColumn) col).getValue(part);
	    } else if (col instanceof FamilyColumn) {
                return ((FamilyColumn) col).getValue(part);
	    } else if (col instanceof TypeColumn) {
                return ((TypeColumn) col).typeText(part);
	    } else if (col instanceof DensityColumn) {
                return ((DensityColumn) col).getValue(part);
	    } else if (col instanceof WidthColumn) {
                return ((WidthColumn) col).widthText(part);
            } else {
                return null;
            }
        }
    }


    /**
     * Get the column name.
     */
    @Override
    public String getColumnName(int i) {
        // Gives the name the column was built with, or null for an index outside the columns.
        return ((i >= 0) && (i < getColumnCount())) ?
            ((ColumnBase) columns.get(i)).name() :
            null;
    }


    /**
     * Get the column data class.
     */
    @Override
    public Class getColumnClass(int i) {
	// The PartChooserB column reports CfgMemPart so the table can pick a renderer for that type,
	// while type, width and density report String.
	boolean inRange = ((i >= 0) && (i < getColumnCount()));
        if (inRange) {
            final ColumnBase col = (ColumnBase) columns.get(i);
            if (col instanceof PartChooserB) {
                return CfgMemPart.class;
            } else if ((col instanceof TypeColumn) ||
                       (col instanceof WidthColumn) ||
                       (col instanceof DensityColumn)) {
                return String.class;
            }
        }
        // Every other column, and any out-of-range index, falls back to the default class from
        // AbstractTableModel.
        return super.getColumnClass(i);
    }


    /**
     * Get the list of ColumnBase objects for this PartTableModel.
     */
    private List getColumns() {
        // The order of additions fixes the column indexes, with Name at index 0 and Width at index
        // 7.
        final ArrayList cols = new ArrayList();

        cols.add(new PartChooserB(owner, "Name"));
        cols.add(new PartChooserA(owner, "Part"));
        cols.add(new ManufacturerColumn(owner, "Manufacturer"));
        cols.add(new AliasColumn(owner, "Alias"));
        cols.add(new FamilyColumn(owner, "Family"));
        cols.add(new TypeColumn(owner, "Type"));
        cols.add(new DensityColumn(owner, "Density (Mb)"));
        cols.add(new WidthColumn(owner, "Width"));

        return cols;
    }
}
