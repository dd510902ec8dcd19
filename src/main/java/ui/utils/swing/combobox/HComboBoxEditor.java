/*
 * Adapts HComboBoxEditorField to the ComboBoxEditor interface: the item is the field's current
 * text, and setting an item writes its toString into the field.
 */
package ui.utils.swing.combobox;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.ComboBoxEditor;

import ui.frmwork.resource.HResource;
import ui.utils.swing.textfield.ResourceTextField;

/**
 * Combo box editor backed by an HComboBoxEditorField.
 */
class HComboBoxEditor implements ComboBoxEditor {
    ResourceTextField editor;  // raw text field used in combo box

    final HComboBox comboBox;

    public HComboBoxEditor(final HComboBox comboBox, final HResource resource) {
        this.comboBox = comboBox;
        editor = new HComboBoxEditorField(comboBox, resource);
    }

    /**
     * Listeners that the combo box registers through this editor never receive events from it.
     */
    @Override
    public void addActionListener(final ActionListener l) {
        // Action listeners are ignored.
    }

    @Override
    public Component getEditorComponent() {
        return editor;
    }

    @Override
    public Object getItem() {
        return editor.getText();
    }

    @Override
    public void removeActionListener(final ActionListener l) {
        // Action listeners are ignored.
    }

    @Override
    public void selectAll() {
        editor.selectAll();
    }

    @Override
    public void setItem(final Object obj) {
        // A null item keeps the current text. Equal text is left alone, so the caret and document
        // are not touched. New text puts the caret at its end.
        if (obj != null && !obj.toString().equals(editor.getText())) {
            editor.setText(obj.toString());
            editor.setCaretPosition(editor.getText().length());
        }
    }
}
