/*
 * Stand-in for the commercial table/tree/list components (combobox package), built on Swing.
 */
package com.jidesoft.combobox;

import java.util.Vector;

import javax.swing.ComboBoxModel;

/** A combo box over a list of values. */
public class ListComboBox extends ListExComboBox {
    public ListComboBox() {
        super();
    }

    public ListComboBox(Object[] values) {
        super(values);
    }

    public ListComboBox(Vector values) {
        super(values);
    }

    public ListComboBox(ComboBoxModel model) {
        super(model);
    }

    public ListComboBox(Object[] values, Class type) {
        super(values, type);
    }

    public ListComboBox(ComboBoxModel model, Class type) {
        super(model, type);
    }
}