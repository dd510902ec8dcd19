/*
 * Label bound to an HComboBox that sets the box's popupOnFocus flag to false while it handles a
 * key event and then sets it back to true, so typing through this label does not open the popup.
 */
package ui.utils.swing.combobox;

import java.awt.event.KeyEvent;

import ui.frmwork.resource.HResource;
import ui.utils.swing.label.HLabel;

/**
 * Label that turns off the combo box's popupOnFocus while it processes key events.
 */
class ComboBoxSecondKeyLabel extends HLabel {
    final HComboBox comboBox;

    ComboBoxSecondKeyLabel(final HComboBox comboBox, final String text, final int alignment,
                           final HResource resource) {
        super(text, alignment, resource);
        this.comboBox = comboBox;
    }

    @Override
    protected void processKeyEvent(final KeyEvent event) {
        comboBox.popupOnFocus = false;
        super.processKeyEvent(event);
        comboBox.popupOnFocus = true;
    }
}
