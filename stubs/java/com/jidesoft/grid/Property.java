/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import com.jidesoft.converter.ConverterContext;

/**
 * A named, typed value shown as a row of a property table: its name in the first column and its
 * value in the second. Properties of one category can be grouped under a category row.
 */
public abstract class Property extends AbstractExpandableRow implements Cloneable {
    public static final int COLUMN_NAME = 0;
    public static final int COLUMN_VALUE = 1;

    private String _name;
    private String _displayName;
    private String _description;
    private Class _type;
    private String _category;
    private boolean _editable = true;
    private EditorContext _editorContext;
    private ConverterContext _converterContext;
    private Object _userObject;

    protected Property() {
    }

    protected Property(String name) {
        _name = name;
    }

    protected Property(String name, String description) {
        this(name);
        _description = description;
    }

    protected Property(String name, String description, Class type) {
        this(name, description);
        _type = type;
    }

    protected Property(String name, String description, Class type, String category) {
        this(name, description, type);
        _category = category;
    }

    protected Property(String name, String description, Class type, String category, ConverterContext context) {
        this(name, description, type, category);
        _converterContext = context;
    }

    public abstract Object getValue();

    public abstract void setValue(Object value);

    public String getName() {
        return _name;
    }

    public void setName(String name) {
        _name = name;
    }

    public String getDisplayName() {
        return _displayName != null ? _displayName : _name;
    }

    public void setDisplayName(String displayName) {
        _displayName = displayName;
    }

    public String getDescription() {
        return _description;
    }

    public void setDescription(String description) {
        _description = description;
    }

    public Class getType() {
        return _type;
    }

    public void setType(Class type) {
        _type = type;
    }

    public String getCategory() {
        return _category;
    }

    public void setCategory(String category) {
        _category = category;
    }

    public boolean isEditable() {
        return _editable;
    }

    public void setEditable(boolean editable) {
        _editable = editable;
    }

    public EditorContext getEditorContext() {
        return _editorContext;
    }

    public void setEditorContext(EditorContext editorContext) {
        _editorContext = editorContext;
    }

    public ConverterContext getConverterContext() {
        return _converterContext;
    }

    public void setConverterContext(ConverterContext converterContext) {
        _converterContext = converterContext;
    }

    private javax.swing.CellEditor _cellEditor;

    /** The editor of the value, when the property has its own. */
    public javax.swing.CellEditor getCellEditor() {
        return _cellEditor;
    }

    public void setCellEditor(javax.swing.CellEditor cellEditor) {
        _cellEditor = cellEditor;
    }

    public Object getUserObject() {
        return _userObject;
    }

    public void setUserObject(Object userObject) {
        _userObject = userObject;
    }

    public Object getValueAt(int column) {
        return column == COLUMN_NAME ? getDisplayName() : getValue();
    }

    public void setValueAt(Object value, int column) {
        if (column == COLUMN_VALUE) {
            Object old = getValue();
            setValue(value);
            firePropertyChange("value", old, value);
        }
    }

    public boolean isCellEditable(int column) {
        return column == COLUMN_VALUE && isEditable();
    }

    public Class getCellClassAt(int column) {
        return column == COLUMN_NAME ? String.class : (_type == null ? Object.class : _type);
    }

    public EditorContext getEditorContextAt(int column) {
        return column == COLUMN_VALUE ? _editorContext : null;
    }

    public ConverterContext getConverterContextAt(int column) {
        return column == COLUMN_VALUE ? _converterContext : null;
    }

    /** The name shown while the row has the focus. */
    public String getFocusDisplayName() {
        return getDisplayName();
    }

    /** Whether this row groups the properties of a category. */
    public boolean isCategoryRow() {
        return false;
    }

    public String toString() {
        return getDisplayName();
    }
}