/*
 * Renders each list value with a fixed prefix in front: prefix "docs/" and value "img" show
 * "docs/img", while an empty prefix shows the value alone.
 */
package ui.utils.jide;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Renders a list cell with a prefix.
 */
class PrefixedCellRenderer extends DefaultListCellRenderer {
    private String prefix;

    public PrefixedCellRenderer(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean sel, boolean cellHasFocus)
    {
        return super.getListCellRendererComponent(list, prefix + value, index, sel, cellHasFocus);
    }
}
