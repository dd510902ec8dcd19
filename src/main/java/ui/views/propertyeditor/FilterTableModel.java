/*
 * Wraps a PropertyTableModel2 and shows only the rows whose object class is not hidden and the
 * columns whose property name is not hidden. fireTableStructureChanged rebuilds two lists that map
 * each visible row and column position to its index in the wrapped model. Every cell accessor
 * translates through those lists before delegating. The hide and show setters only edit the hidden
 * sets, so a structure change must be fired afterwards for them to take effect. The remaining
 * methods pass straight through to the wrapped model without filtering.
 */
package ui.views.propertyeditor;

import com.jidesoft.grid.TableModelWrapperImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.table.TableModel;

import ui.utils.HSystem;

/**
 * Hide/show properties or types.
 * @see PropertyTableModel2
 * @see PropertyEditor
 */
public class FilterTableModel extends TableModelWrapperImpl {

    /** Indices of visible rows. */
    private List rowIndices;
    /** Indices of visible columns. */
    private List columnIndices;

    /** Names of hidden properties. Never contains a property not in the model. */
    private Set hiddenProperties = new HashSet();
    /** Classes of hidden rows. Never contains a type not in the model. */
    private Set hiddenTypes = new HashSet();

    public FilterTableModel(PropertyEditor pe) {
        super(new PropertyTableModel2(pe));
        // The index lists are null until the first rebuild, so this call must run before any row,
        // column or cell method is used.
        fireTableStructureChanged();
    }

    public PropertyTableModel2 getModel() {
        return (PropertyTableModel2)super.getActualModel();
    }

    /*
     * Translate the visible indices to those of the wrapped model.
     */

    @Override
    public int getRowCount() {
        // Counts only visible rows, because rows of hidden types are left out of rowIndices.
        return rowIndices.size();
    }

    @Override
    public int getColumnCount() {
        return columnIndices.size();
    }

    @Override
    public String getColumnName(int columnIndex) {
        return getModel().getColumnName((Integer)columnIndices.get(columnIndex));
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return getModel().isCellEditable((Integer)rowIndices.get(rowIndex), (Integer)columnIndices.get(columnIndex));
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Row example: model rows [A1, B1, A2] with class B hidden give rowIndices [0, 2], so
        // visible row 1 reads model row 2.
        return getModel().getValueAt((Integer)rowIndices.get(rowIndex), (Integer)columnIndices.get(columnIndex));
    }

    @Override
    public void setValueAt(Object o, int rowIndex, int columnIndex) {
        getModel().setValueAt(o, (Integer)rowIndices.get(rowIndex), (Integer)columnIndices.get(columnIndex));
    }

    @Override
    public void fireTableStructureChanged() {
        final long t0 = System.currentTimeMillis();
        final PropertyTableModel2 model = getModel();
        final List rows = model.getRows();
        final int rowCount = rows.size();
        // Rows are matched by exact runtime class, so hiding a class does not hide instances of
        // its subclasses.
        rowIndices = new ArrayList(rowCount);
        for (int i = 0; i < rowCount; ++i)
            if (!hiddenTypes.contains(rows.get(i).getClass()))
                rowIndices.add(i);
        // Clear the hidden types in case we have shrunk past them.
        hiddenTypes.retainAll(getTypes2());
        final List props = model.getProperties();
        final int propCount = props.size();
        columnIndices = new ArrayList(propCount);
        for (int i = 0; i < propCount; ++i)
            if (!hiddenProperties.contains(props.get(i)))
                columnIndices.add(i);
        // Drops hidden names that are no longer among the model's properties, which keeps the rule
        // that the set holds only names in the model.
        hiddenProperties.retainAll(props);
        // Passes the rebuild's elapsed milliseconds to HSystem.yak.
        HSystem.yak("filter model structure changed: " + (System.currentTimeMillis() - t0));
        // Listeners are notified only after both index lists are rebuilt, so the sizes they query
        // match the new structure.
        super.fireTableStructureChanged();
    }

    /**
     * Make the named properties hidden or visible, based on val.
     */
    public void setPropertiesHidden(Collection props, boolean val) {
        // Changes the set only; the visible columns stay the same until fireTableStructureChanged
        // rebuilds columnIndices.
        if (val)
            hiddenProperties.addAll(props);
        else
            hiddenProperties.removeAll(props);
    }

    public boolean isPropertyHidden(String name) {
        return hiddenProperties.contains(name);
    }

    /**
     * Make the specified types hidden or visible, based on val.
     */
    public void setTypesHidden(Collection classes, boolean val) {
        // Changes the set only; the visible rows stay the same until fireTableStructureChanged
        // rebuilds rowIndices.
        if (val)
            hiddenTypes.addAll(classes);
        else
            hiddenTypes.removeAll(classes);
    }

    public boolean isTypeHidden(Class clz) {
        return hiddenTypes.contains(clz);
    }

    public Object getObject(int row) {
        // Maps a visible row to its object in the unfiltered row list; a row outside the visible
        // range throws from the index list.
        return getModel().getRows().get((Integer)rowIndices.get(row));
    }

    /**
     * Return the column index of the visible column.
     */
    public int getColumnIndex(String name) {
        // A name not in the model gives -1, and columnIndices never holds -1, so the second lookup
        // also yields -1. Example: properties [a, b, c] with b hidden give columnIndices [0, 2],
        // so "c" maps from model index 2 to visible column 1.
        int idx = getPropertyNames().indexOf(name);
        idx = columnIndices.indexOf(idx);
        // -1 if not found or hidden
        return idx;
    }

    /* Unfiltered methods straight to PropertyTableModel2 */

    public List getObjects() {
        // Returns all rows, including those of hidden types, indexed as in the wrapped model
        // rather than as in this table.
        return getModel().getRows();
    }

    public List getPropertyNames() {
        return getModel().getProperties();
    }

    public List getTypes2() {
        return getModel().getTypes();
    }

    public List getStringValues(Object object) {
        return getModel().getPropertyNames(object);
    }

    public Object getValue(Object object, String property) {
        return getModel().getValue(object, property);
    }

    public void setValue(Object object, String property, Object value) {
        getModel().setValue(object, property, value);
    }

    public void resetValue(Object object, String property) {
        getModel().resetValue(object, property);
    }

    public Class getValueType(Object object, String property) {
        return getModel().getValueType(object, property);
    }

    public boolean isNullValue(Object object, String property) {
        return getModel().isEditable(object, property);
    }

    public boolean isDefaultValue(Object object, String property) {
        return getModel().isResettable(object, property);
    }

    public Object[] getValues(Object object, String property) {
        return getModel().getOptions(object, property);
    }

    public boolean isValueSet(Object object, String property) {
        return getModel().isValueSet(object, property);
    }

    public boolean isValueChanged(Object object, String property) {
        return getModel().isExpandable(object, property);
    }

    public boolean isValueLocked(Object object, String property) {
        return getModel().isVisible(object, property);
    }

    /* TableModelWrapperImpl methods */

    @Override
    public TableModel getActualModel() {
        // Hands back the wrapped PropertyTableModel2 itself.
        return getModel();
    }

}
