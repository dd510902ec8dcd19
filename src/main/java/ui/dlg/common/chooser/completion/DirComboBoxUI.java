package ui.dlg.common.chooser.completion;

import java.awt.Component;

import javax.swing.ListCellRenderer;
import javax.swing.plaf.basic.ComboPopup;

import ui.utils.swing.combobox.HComboBoxUI;

class DirComboBoxUI extends HComboBoxUI
{
    /**
     * Supplies the popup that widens itself when the combo is too narrow.
     */
    protected ComboPopup createPopup()
    {
        return new DirComboPopup(this, comboBox);
    }

    /**
     * Width in pixels of the widest entry as the renderer draws it, folder icon included. An
     * empty combo box gives 0.
     */
    int getIconWidth()
    {
        int maxWidth = 0;
        ListCellRenderer renderer = comboBox.getRenderer();
        for (int i = 0; i < comboBox.getItemCount(); i++) {
            Component c = renderer.getListCellRendererComponent(listBox, comboBox.getItemAt(i), i, false, false);
            maxWidth = Math.max(maxWidth, c.getPreferredSize().width);
        }
        return maxWidth;
    }
}
