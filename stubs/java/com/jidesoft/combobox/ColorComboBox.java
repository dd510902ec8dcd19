/*
 * Stand-in for the commercial table/tree/list components (combobox package), built on Swing.
 */
package com.jidesoft.combobox;

/** A color combo box. */
public class ColorComboBox extends ColorExComboBox {
    public ColorComboBox() {
        super();
    }

    public ColorComboBox(int iconHeight) {
        super(iconHeight);
    }
}