/*
 * Stand-in for the commercial table/tree/list components (combobox package), built on Swing.
 */
package com.jidesoft.combobox;

import java.awt.Component;
import java.awt.Font;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/** Shows a font name in its own font, through the given renderer. */
public class FontListCellRenderer implements ListCellRenderer {
    private final ListCellRenderer _renderer;

    public FontListCellRenderer() {
        this(new DefaultListCellRenderer());
    }

    public FontListCellRenderer(ListCellRenderer renderer) {
        _renderer = renderer == null ? new DefaultListCellRenderer() : renderer;
    }

    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        Component c = _renderer.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        if (value instanceof String) {
            c.setFont(new Font((String) value, Font.PLAIN, list.getFont().getSize()));
        }
        else if (value instanceof Font) {
            c.setFont(((Font) value).deriveFont((float) list.getFont().getSize()));
        }
        return c;
    }
}