package ui.utils.swing.renderer;

import java.awt.Component;
import java.util.Map;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;

/**
 * List renderer that takes each cell's icon and enabled state from maps keyed by the list value
 * itself.
 */
public class MapListCellRenderer extends DefaultListCellRenderer {

    private Map iconMap = null;

    private Map enabledMap = null;

    // ========================================================
    // Constructor

    public MapListCellRenderer(Map iconMap) {
        this(iconMap, null);
    }

    public MapListCellRenderer(Map iconMap, Map enabledMap) {
        this.iconMap = iconMap;
        this.enabledMap = enabledMap;
    }

    /**
     * Return a component that has been configured to display the specified value. That
     * component's paint method is then called to "render" the cell. If it is necessary to compute
     * the dimensions of a list because the list cells do not have a fixed size, this method is
     * called to generate a component on which getPreferredSize can be invoked.
     * 
     * @param list
     *            The JList we're painting.
     * @param value
     *            The value returned by list.getModel().getElementAt(index).
     * @param index
     *            The cells index.
     * @param isSelected
     *            True if the specified cell was selected.
     * @param cellHasFocus
     *            True if the specified cell has the focus.
     * 
     * @return A component whose paint() method will render the specified value.
     */
    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index,
            boolean isSelected, boolean cellHasFocus) {
        JLabel label = (JLabel)super.getListCellRendererComponent(list, value, index,
                isSelected, cellHasFocus);

        // When the icon map is null or empty, or has no entry for this value, the icon is left as
        // the default renderer set it.
        if (iconMap != null && !iconMap.isEmpty()) {
            Icon icon = (Icon)iconMap.get(value);
            if (icon != null) {
                label.setIcon(icon);
            }
        }
        
        // Once the enabled map has any entries, every value missing from it is drawn disabled. A
        // null or empty map leaves every cell enabled.
        if (enabledMap != null && !enabledMap.isEmpty()) {
            Boolean isEnabled = (Boolean)enabledMap.get(value);
            if (isEnabled == null) {
                label.setEnabled(false);
            } else {
                label.setEnabled(isEnabled);
            }
        }

        return label;
    }

}
