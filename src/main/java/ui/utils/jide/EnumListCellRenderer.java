/*
 * Renders list or combo entries as the text EnumConverter.toString gives in the converter's own
 * context, using the list's selection or normal colors. One label is reused for every cell, and
 * setOpaque(true) lets its background fill show.
 */
package ui.utils.jide;

import com.jidesoft.converter.EnumConverter;
import com.jidesoft.swing.StyledLabel;

import java.awt.Component;

import javax.swing.JList;
import javax.swing.ListCellRenderer;

class EnumListCellRenderer extends StyledLabel implements ListCellRenderer
{
    private EnumConverter converter;

	public EnumListCellRenderer(EnumConverter converter)
    {
        setOpaque(true);
        this.converter = converter;
    }

    public Component getListCellRendererComponent(JList list,
												  Object value,
												  int index,
												  boolean isSelected,
												  boolean cellHasFocus)
    {
		setText(converter.toString(value, converter.getContext()));
        setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
        setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
        return this;
    }
}
