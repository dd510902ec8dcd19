package ui.utils.swing.renderer;

import java.awt.Component;
import java.util.HashMap;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import ui.icon.HIcon;

/**
 * A ListCellRenderer which delegates to the default list cell renderer for Text, and uses
 * folder icons for the cell icons
 */
public class FolderIconListCellRenderer implements ListCellRenderer {

    // ========================================================
    // Data Members

    protected DefaultListCellRenderer defaultRenderer = new DefaultListCellRenderer();

    /**
     * Raw map from cell text to icon. It is never cleared, so it grows by one entry per distinct
     * text; a null icon is cached as well, and containsKey still finds it.
     */
    protected HashMap iconCache = new HashMap(15);

    // ========================================================
    // Public Methods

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

        JLabel jl = (JLabel) defaultRenderer.getListCellRendererComponent(list, value, index,
                isSelected, cellHasFocus);

        String cellText = (value == null) ? "" : value.toString();
        // A cache hit still sets text and tooltip, because the default renderer returns one shared
        // label for every cell.
        if (iconCache.containsKey(cellText)) {
            jl.setIcon((Icon) iconCache.get(cellText));
            jl.setText(cellText);
            jl.setToolTipText(cellText);
            return jl;
        }

        ImageIcon img = HIcon.CLOSED_FOLDER.getSmallIcon();

        // Text wrapped in angle brackets, such as "<root>", gets the source root icon instead of
        // the closed folder icon.
        if (cellText.startsWith("<") && cellText.endsWith(">")) {
            img = HIcon.SOURCE_ROOT.getSmallIcon();
        } else if (cellText.contains("Choose Location")) {
            // The "Choose Location" entry is drawn with no icon at all.
            img = null;
        }

        jl.setIcon(img);
        jl.setText(cellText);
        jl.setToolTipText(cellText);
        iconCache.put(cellText, img);
        return jl;
    }

}
