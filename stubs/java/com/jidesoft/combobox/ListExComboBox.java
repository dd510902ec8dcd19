/*
 * Stand-in for the commercial table/tree/list components (combobox package), built on Swing.
 */
package com.jidesoft.combobox;

import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

/** A combo box over a list of values, each of the given class. */
public class ListExComboBox extends ExComboBox {
    public ListExComboBox() {
        this(new DefaultComboBoxModel(), Object.class);
    }

    public ListExComboBox(Object[] values) {
        this(new DefaultComboBoxModel(values), Object.class);
    }

    public ListExComboBox(Vector values) {
        this(new DefaultComboBoxModel(values), Object.class);
    }

    public ListExComboBox(ComboBoxModel model) {
        this(model, Object.class);
    }

    public ListExComboBox(Object[] values, Class type) {
        this(new DefaultComboBoxModel(values), type);
    }

    public ListExComboBox(Vector values, Class type) {
        this(new DefaultComboBoxModel(values), type);
    }

    public ListExComboBox(ComboBoxModel model, Class type) {
        super(model, DROPDOWN);
        setType(type);
    }
}