/*
 * Stand-in for the commercial table/tree/list components (combobox package), built on Swing.
 */
package com.jidesoft.combobox;

import com.jidesoft.swing.CheckBoxList;

import java.awt.BorderLayout;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JList;
import javax.swing.JScrollPane;

/**
 * A combo box whose popup is a list of check boxes: the selected item is the array of the values
 * checked.
 */
public class CheckBoxListExComboBox extends ListExComboBox {
    private Object[] _selected = new Object[0];
    private CheckBoxList _popupList;

    public CheckBoxListExComboBox(Object[] values) {
        super(values);
    }

    public CheckBoxListExComboBox(Vector values) {
        super(values);
    }

    public CheckBoxListExComboBox(ComboBoxModel model) {
        super(model);
    }

    public CheckBoxListExComboBox(Object[] values, Class type) {
        super(values, type);
    }

    public CheckBoxListExComboBox(Vector values, Class type) {
        super(values, type);
    }

    public CheckBoxListExComboBox(ComboBoxModel model, Class type) {
        super(model, type);
    }

    public PopupPanel createPopupComponent() {
        final ComboBoxModel model = getModel();
        final CheckBoxList list = new CheckBoxList(model);
        _popupList = list;
        setupList(list);
        list.setSelectedObjects(_selected);
        final PopupPanel panel = new PopupPanel(new BorderLayout());
        panel.add(new JScrollPane(list), BorderLayout.CENTER);
        list.getCheckBoxListSelectionModel().addListSelectionListener(e -> {
            if (!e.getValueIsAdjusting()) {
                setSelectedObjects(list.getCheckBoxListSelectedValues());
            }
        });
        return panel;
    }

    public JList getPopupList() {
        return _popupList;
    }

    /** Lets a subclass set up the check box list. */
    protected void setupList(JList list) {
    }

    public Object[] getSelectedObjects() {
        return _selected.clone();
    }

    public void setSelectedObjects(Object[] values) {
        _selected = values == null ? new Object[0] : values.clone();
        fireActionEvent();
        repaint();
    }

    public Object getSelectedItem() {
        return getSelectedObjects();
    }

    public void setSelectedItem(Object item) {
        if (item instanceof Object[]) {
            setSelectedObjects((Object[]) item);
        }
        else if (item == null) {
            setSelectedObjects(null);
        }
        else {
            setSelectedObjects(new Object[] {item});
        }
    }

    public String toString() {
        return Arrays.toString(_selected);
    }
}