/*
 * Wraps another list cell renderer and, for rows a subclass picks, returns a shared panel with the
 * delegate's component above a horizontal separator; other rows get the delegate's component
 * unchanged.
 */
package ui.utils.swing.combobox;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.ListCellRenderer;

/**
 * ****************************************
 * Indicate to add a separator after some value.
 * ****************************************
 */

public abstract class SeparatorListCellRenderer implements ListCellRenderer {

    private ListCellRenderer delegate;
    /**
     * Reused for every separated row, so each such call must clear it before adding the current
     * component.
     */
    private JPanel panel;
    private JSeparator separator;

    public SeparatorListCellRenderer(ListCellRenderer delegate) {
        this.panel = new JPanel(new BorderLayout());
        this.separator = new JSeparator();
        this.delegate = delegate;
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value,
            int index, boolean isSelected, boolean cellHasFocus) {

        Component comp = delegate.getListCellRendererComponent(list, value,
                index, isSelected, cellHasFocus);

        // Index -1 is skipped: Swing combo boxes render their displayed selected value with index
        // -1, which should show no separator.
        if (index != -1 && addSeparatorAfter(list, value, index)) {
            this.panel.removeAll();
            this.panel.add(comp, BorderLayout.CENTER);
            this.panel.add(this.separator, BorderLayout.SOUTH);

            return this.panel;
        } else {
            return comp;
        }

    }

    /**
     * Decides per row whether a separator follows that row.
     */
    protected abstract boolean addSeparatorAfter(JList list, Object value, int index);

}
