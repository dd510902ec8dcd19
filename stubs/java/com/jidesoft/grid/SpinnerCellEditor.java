/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import java.awt.Component;

import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;

/** Edits a cell in a spinner. */
public class SpinnerCellEditor extends ContextSensitiveCellEditor {
    public static final EditorContext CONTEXT = new EditorContext("Spinner");

    protected JSpinner _spinner;

    public SpinnerCellEditor() {
        this(new SpinnerNumberModel());
    }

    public SpinnerCellEditor(SpinnerModel model) {
        _spinner = createSpinner(model);
        _spinner.setBorder(DEFAULT_CELL_EDITOR_BORDER);
    }

    protected JSpinner createSpinner(SpinnerModel model) {
        return new JSpinner(model);
    }

    public JSpinner getSpinner() {
        return _spinner;
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        if (value != null) {
            try {
                _spinner.setValue(value);
            }
            catch (IllegalArgumentException e) {
                // a value the model cannot hold leaves the spinner as it is
            }
        }
        return _spinner;
    }

    public Object getCellEditorValue() {
        return _spinner.getValue();
    }

    public boolean stopCellEditing() {
        try {
            _spinner.commitEdit();
        }
        catch (java.text.ParseException e) {
            return false;
        }
        return super.stopCellEditing();
    }
}