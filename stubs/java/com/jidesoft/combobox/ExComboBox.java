/*
 * Stand-in for the commercial table/tree/list components (combobox package), built on Swing.
 */
package com.jidesoft.combobox;

import javax.swing.ComboBoxModel;

/** A combo box with a popup panel of its own; DROPDOWN or DIALOG. */
public class ExComboBox extends AbstractComboBox {
    public ExComboBox() {
        super(DROPDOWN);
    }

    public ExComboBox(int popupType) {
        super(popupType);
    }

    public ExComboBox(ComboBoxModel model, int popupType) {
        super(model, popupType);
    }

    /** No panel: the combo box keeps its list popup. */
    public PopupPanel createPopupComponent() {
        return null;
    }
}