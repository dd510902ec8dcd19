/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import com.jidesoft.combobox.ExComboBox;
import com.jidesoft.combobox.ListExComboBox;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

/** Edits a cell by choosing one of a list of values. */
public class ListComboBoxCellEditor extends ExComboBoxCellEditor {
    private final ComboBoxModel _model;
    private final Class _type;

    public ListComboBoxCellEditor(Object[] values) {
        this(new DefaultComboBoxModel(values), Object.class);
    }

    public ListComboBoxCellEditor(Object[] values, Class type) {
        this(new DefaultComboBoxModel(values), type);
    }

    public ListComboBoxCellEditor(ComboBoxModel model) {
        this(model, Object.class);
    }

    public ListComboBoxCellEditor(ComboBoxModel model, Class type) {
        _model = model;
        _type = type;
        setType(type);
    }

    protected ListExComboBox createListComboBox(ComboBoxModel model, Class<?> type) {
        return new ListExComboBox(model, type);
    }

    public ExComboBox createExComboBox() {
        return createListComboBox(_model, _type);
    }
}