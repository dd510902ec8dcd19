/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import com.jidesoft.converter.ConverterContext;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A tree table model of properties: two columns, name and value, and the properties grouped
 * under a category row each (a category row is a property with no value).
 */
public class PropertyTableModel extends TreeTableModel implements ContextSensitiveTableModel {
    private String[] _columnNames = {"Name", "Value"};
    private List _properties = new ArrayList();
    private boolean _categorized = true;

    public PropertyTableModel() {
        super();
    }

    public PropertyTableModel(List properties) {
        super();
        setProperties(properties);
    }

    public PropertyTableModel(List properties, String[] columnNames) {
        super();
        if (columnNames != null) {
            _columnNames = columnNames;
        }
        setProperties(properties);
    }

    public PropertyTableModel(List properties, int designatedColumn) {
        this(properties);
    }

    public List getProperties() {
        return _properties;
    }

    /** Sets the properties; when categorized they are grouped under a row per category. */
    public void setProperties(List properties) {
        _properties = properties == null ? new ArrayList() : properties;
        for (Object o : _properties) { // a property's value edit reaches the model's listeners
            ((Property) o).removePropertyChangeListener("value", _relay);
            ((Property) o).addPropertyChangeListener("value", _relay);
        }
        List rows = new ArrayList();
        if (_categorized) {
            Map<String, CategoryProperty> categories = new LinkedHashMap<>();
            for (Object o : _properties) {
                Property p = (Property) o;
                if (p.getCategory() == null || p.getCategory().isEmpty()) {
                    rows.add(p);
                    continue;
                }
                CategoryProperty category = categories.get(p.getCategory());
                if (category == null) {
                    category = new CategoryProperty(p.getCategory());
                    categories.put(p.getCategory(), category);
                    rows.add(category);
                }
                category.getChildren().add(p);
                p.setParent(category);
            }
        }
        else {
            rows.addAll(_properties);
        }
        setOriginalRows(rows);
        expandAll();
    }

    private final java.beans.PropertyChangeSupport _support = new java.beans.PropertyChangeSupport(this);
    private final java.beans.PropertyChangeListener _relay = e -> _support.firePropertyChange(e);
    private int _order;

    public void addPropertyChangeListener(java.beans.PropertyChangeListener l) {
        _support.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(java.beans.PropertyChangeListener l) {
        _support.removePropertyChangeListener(l);
    }

    /** Sets the properties shown. */
    public void setOriginalProperties(List properties) {
        setProperties(properties);
    }

    /** Drops the properties. */
    public void releaseProperties() {
        setProperties(new ArrayList());
    }

    public int getOrder() {
        return _order;
    }

    /** 0 keeps the properties in their order, 1 sorts them by name, 2 sorts them by name descending. */
    public void setOrder(int order) {
        int old = _order;
        _order = order;
        if (order != 0) {
            List sorted = new ArrayList(_properties);
            sorted.sort((a, b) -> {
                int c = String.valueOf(((Property) a).getDisplayName()).compareToIgnoreCase(String.valueOf(((Property) b).getDisplayName()));
                return order == 2 ? -c : c;
            });
            List original = _properties;
            setProperties(sorted);
            _properties = original;
        }
        else {
            setProperties(_properties);
        }
        _support.firePropertyChange("order", old, order);
    }

    public boolean isCategorized() {
        return _categorized;
    }

    public void setCategorized(boolean categorized) {
        _categorized = categorized;
        setProperties(_properties);
    }

    public int getColumnCount() {
        return _columnNames.length;
    }

    public String getColumnName(int column) {
        return _columnNames[column];
    }

    /** The property shown at the row. */
    public Property getPropertyAt(int row) {
        Row r = getRowAt(row);
        return r instanceof Property ? (Property) r : null;
    }

    /** The property with the name, searched through all rows. */
    public Property getProperty(String name) {
        for (Object o : getRows(true)) {
            if (o instanceof Property && name.equals(((Property) o).getName())) {
                return (Property) o;
            }
        }
        return null;
    }

    public ConverterContext getConverterContextAt(int row, int column) {
        Row r = getRowAt(row);
        return r == null ? null : r.getConverterContextAt(column);
    }

    public EditorContext getEditorContextAt(int row, int column) {
        Row r = getRowAt(row);
        return r == null ? null : r.getEditorContextAt(column);
    }

    public Class getCellClassAt(int row, int column) {
        Row r = getRowAt(row);
        return r == null ? Object.class : r.getCellClassAt(column);
    }

    /** The row that groups the properties of a category. */
    static class CategoryProperty extends Property {
        CategoryProperty(String category) {
            super(category, category, String.class, category);
            _children = new ArrayList();
            setEditable(false);
        }

        public Object getValue() {
            return null;
        }

        public void setValue(Object value) {
        }

        public boolean isCategoryRow() {
            return true;
        }
    }
}