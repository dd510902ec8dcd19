/*
 * Stand-in for the commercial table/tree/list components (combobox package), built on Swing.
 */
package com.jidesoft.combobox;

/** An editable combo box for a file name, with a file chooser in its dialog popup. */
public class FileNameChooserExComboBox extends ExComboBox {
    public FileNameChooserExComboBox() {
        super(DIALOG);
        setEditable(true);
        setType(String.class);
    }

    public PopupPanel createPopupComponent() {
        Object item = getSelectedItem();
        FileChooserPanel panel = new FileChooserPanel(item == null ? null : new java.io.File(item.toString()).getParent());
        panel.addItemListener(e -> {
            if (e.getStateChange() == java.awt.event.ItemEvent.SELECTED) {
                setSelectedItem(e.getItem());
                hidePopup();
            }
        });
        return panel;
    }
}