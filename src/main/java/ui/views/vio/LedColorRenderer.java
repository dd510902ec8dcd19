/*
 * Combo box renderer that shows each LED color as its icon. It keeps the component built by the
 * base renderer and, when that component is a JLabel, sets the icon taken from the VioLedColor
 * item.
 */
package ui.views.vio;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;

import ui.data.labtools.virtualio.VioLedColor;
import ui.utils.swing.combobox.HComboBoxRenderer;

class LedColorRenderer extends HComboBoxRenderer
{
    final LedColorComboBox owner;

    LedColorRenderer(LedColorComboBox b)
    {
        super(b);
        owner = b;
    }
    
    @Override
    public Component getListCellRendererComponent(
            JList list, Object value, int index, boolean isSelected,
            boolean cellHasFocus)
    {

        Component rv = super.getListCellRendererComponent(
                list, value, index, isSelected, cellHasFocus);
        if (rv instanceof JLabel) {
            JLabel label = (JLabel)rv;
            // The cast assumes every item is a VioLedColor, which holds for LedColorComboBox
            // because that box is built from VioLedColor.values().
            VioLedColor ledColor = (VioLedColor)value; 
            label.setIcon(ledColor.getIcon().getIcon());
        }
        return rv;
    }
}
