package ui.views.sysmon.chart;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Starts from the default renderer so selection colors and focus borders are kept, then replaces
 * text and icon for legend entries.
 */
public class LegendCellRenderer implements ListCellRenderer {
    protected DefaultListCellRenderer renderer = new DefaultListCellRenderer();
    
    /**
     * Return a component that has been configured to display the specified
     * value. That component's <code>paint</code> method is then called to
     * "render" the cell.  If it is necessary to compute the dimensions
     * of a list because the list cells do not have a fixed size, this method
     * is called to generate a component on which <code>getPreferredSize</code>
     * can be invoked.
     *
     * @param list         The JList we're painting.
     * @param value        The value returned by list.getModel().getElementAt(index).
     * @param index        The cells index.
     * @param isSelected   True if the specified cell was selected.
     * @param cellHasFocus True if the specified cell has the focus.
     * @return A component whose paint() method will render the specified value.
     */
    @Override
    public Component getListCellRendererComponent(
            JList list,
            Object value,
            int index,
            boolean isSelected,
            boolean cellHasFocus) {

        // The same label component is reused for every cell, so every property must be set on each
        // call.
        JLabel item = (JLabel) renderer.getListCellRendererComponent(
                list, value, index, isSelected, cellHasFocus);
        
        // Any other kind of value keeps the default rendering from its toString.
        if (value instanceof LegendEntry) {
            LegendEntry entry = (LegendEntry) value;
            item.setText(entry.toString());
            item.setIcon(entry.getIcon());
        }
        return item;
    }
}
