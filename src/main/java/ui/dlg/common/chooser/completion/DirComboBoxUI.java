package ui.dlg.common.chooser.completion;

import javax.swing.plaf.basic.ComboPopup;

import ui.utils.swing.combobox.HBasicComboBoxUI;

class DirComboBoxUI extends HBasicComboBoxUI
{
    /**
     * Supplies the popup that widens itself when the combo is too narrow.
     */
    protected ComboPopup createPopup()
    {
        return new DirComboPopup(this, comboBox);
    }
}
