/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import com.jidesoft.combobox.ExComboBox;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/** Edits a cell with a combo box; choosing a value stops the edit. */
public abstract class ExComboBoxCellEditor extends ContextSensitiveCellEditor implements PopupMenuListener {
    protected ExComboBox _comboBox;

    public ExComboBoxCellEditor() {
    }

    /** The combo box of the editor. */
    public abstract ExComboBox createExComboBox();

    protected ExComboBox comboBox() {
        if (_comboBox == null) {
            _comboBox = createExComboBox();
            if (_comboBox != null) {
                _comboBox.putClientProperty("AbstractComboBox.isTableCellEditor", this);
                _comboBox.addPopupMenuListener(this);
                _comboBox.addActionListener(e -> {
                    if (!_comboBox.isPopupVisible() && isAutoStopCellEditing()) {
                        stopCellEditing();
                    }
                });
            }
        }
        return _comboBox;
    }

    public ExComboBox getComboBox() {
        return comboBox();
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        ExComboBox box = comboBox();
        box.setSelectedItem(value);
        return box;
    }

    public Object getCellEditorValue() {
        return comboBox().getSelectedItem();
    }

    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
    }

    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
    }

    public void popupMenuCanceled(PopupMenuEvent e) {
    }
}