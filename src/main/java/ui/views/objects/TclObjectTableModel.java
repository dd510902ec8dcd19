/*
 * Adapts a PropertyEditor provider to a two-column Swing table model for one TclAnyAccessor
 * object. Column 0 holds property names and column 1 their values, and each type, value, option
 * and flag query is forwarded to the provider with the current object and that name. Rows are the
 * provider's property names minus a parking-lot set, which property-change events named
 * TclObjectView.ParkingLot update before the rows are rebuilt. Until setObject runs, the name list
 * is empty and so is the table.
 */
package ui.views.objects;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.table.AbstractTableModel;

import ui.data.common.TclAnyAccessor;
import ui.views.propertyeditor.PropertyEditor;

/**
 * Table model for the table view
 */
class TclObjectTableModel extends AbstractTableModel implements PropertyChangeListener {

    /*
     * Provider for a table editor
     */
    private PropertyEditor provider;
    /*
     * Object being edited
     */
    private TclAnyAccessor object;
    /*
     * Property names
     */
    private List names;

    /**
     * Names hidden from the table; only propertyChange adds or removes entries.
     */
    private Set parkingLot;

    public TclObjectTableModel(PropertyEditor provider) {
        this.provider = provider;
        this.names = new ArrayList();
        this.parkingLot = new HashSet();
    }

    public void setObject(TclAnyAccessor modelObject) {

        List newNames = null;

        // When the object is the same (or still null), names are recomputed and the method stops
        // if they match, avoiding a needless structure change.
        if (modelObject == null ? this.object == null : modelObject.equals(this.object)) {
            newNames = (this.object != null) ? this.provider.getPropertyNames(this.object) : new ArrayList();
            // Parked names are dropped: provider names [a, b, c] with parking lot {b} give rows
            // [a, c].
            newNames.removeAll(parkingLot);
            if (names.equals(newNames)) {
                return;
            }
        }

        this.object = modelObject;

        // Reuses the list computed above when the object is the same but its names changed.
        if (newNames != null) {
            names = newNames;
        } else {
            names = (this.object != null) ? this.provider.getPropertyNames(this.object) : new ArrayList();
            names.removeAll(parkingLot);
        }

        // A structure change rather than a data change, so views rebuild their rows for the new
        // name list.
        fireTableStructureChanged();

    }

    public TclAnyAccessor getObject() {
        return this.object;
    }

    /**
     * row is a model index into names; the tables convert view rows before calling this.
     */
    public Class getType(int row) {
        String name = (String) names.get(row);
        return provider.getValueType(this.object, name);
    }

    public Object[] getOptions(int row) {
        String name = (String) names.get(row);
        return provider.getOptions(this.object, name);
    }

    public String getDescription(int row) {
        String name = (String) names.get(row);
        return provider.getDescription(this.object, name);
    }

    public boolean isListed(String name) {
        return provider.isListed(this.object, name);
    }

    public boolean isNumeric(String name) {
        return provider.isNumeric(this.object, name);
    }

    public boolean isCustomizable(String name) {
        return provider.isCustomizable(this.object, name);
    }

    public void setValueByName(String name) {
        provider.resetValue(this.object, name);
    }

    public boolean isRemovable(String name) {
        return provider.isResettable(this.object, name);
    }

    @Override
    public int getRowCount() {
        return names.size();
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public String getColumnName(int column) {
        return (column == 0) ? "Name" : "Value";
    }

    @Override
    public boolean isCellEditable(int row, int column) {

        if (column == 1) {
            String name = (String) names.get(row);
            // The provider's isReadOnly answer is returned unchanged as the editability of the
            // value cell.
            return provider.isReadOnly(this.object, name);
        } else {
            return false;
        }
    }

    @Override
    public Object getValueAt(int row, int column) {
        // No object means every cell reads null.
        if (this.object == null) {
            return null;
        }
        String name = (String) names.get(row);
        if (column == 0) {
            return name;
        } else if (column == 1) {
            return provider.getValue(this.object, name);
        } else {
            throw new IndexOutOfBoundsException("only 2 columns in tcl object table");
        }
    }

    @Override
    public void setValueAt(Object value, int row, int column) {
        // Only the value column is written; this check runs only when assertions are enabled.
        assert (column == 1);
        String name = (String) names.get(row);
        // Provider exceptions pass through to the table's setValueAt, which shows them as an error
        // tip.
        provider.setValue(this.object, name, value);
    }

    @Override
    public void propertyChange(final PropertyChangeEvent e) {

        // Old names are unparked before new ones are parked, so old {a} with new {b} swaps a for b
        // and leaves other parked names alone.
        if (e.getPropertyName().equals("TclObjectView.ParkingLot")) {
            if (e.getOldValue() instanceof Collection) {
                parkingLot.removeAll((Collection) e.getOldValue());
            }
            if (e.getNewValue() instanceof Collection) {
                parkingLot.addAll((Collection) e.getNewValue());
            }

            // Re-applies the same object so names are recomputed against the updated parking lot;
            // rows change only if the visible names did.
            setObject(this.getObject());
        }
    }

}
