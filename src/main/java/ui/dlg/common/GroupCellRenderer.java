/*
 * Renders the chooser list's group header rows as bold white text on light gray, or on the list's
 * selection background when selected.
 */
package ui.dlg.common;

import com.jidesoft.swing.PartialLineBorder;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

import ui.utils.swing.SwingUtils;

class GroupCellRenderer extends DefaultListCellRenderer
{
    ListChooserDialog owner;
    GroupCellRenderer(ListChooserDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
    {
        // The default renderer hands back a JLabel with the value's text already set, so only the
        // styling is changed here.
        JLabel label = (JLabel)super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        label.setBackground(isSelected ? list.getSelectionBackground(): Color.LIGHT_GRAY );
        label.setForeground(Color.WHITE);
        label.setFont(label.getFont().deriveFont(Font.BOLD));
        // A one-pixel line border in a lighter gray surrounds an empty border that pads the text.
        label.setBorder(BorderFactory.createCompoundBorder(new PartialLineBorder(Color.LIGHT_GRAY.brighter(), 1, 2), SwingUtils.createEmptyBorder(2, 6, 2, 2)));
        return label;
    }
}
