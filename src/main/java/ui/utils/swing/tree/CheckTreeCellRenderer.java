package ui.utils.swing.tree;

import java.awt.Component;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

import ui.icon.HIcon;
import ui.utils.swing.options.IconUtils;

/**
 * A cell renderer that paints checkboxes above an icon and text.
 */

public class CheckTreeCellRenderer extends IconTreeCellRenderer {

    public CheckTreeCellRenderer (CheckboxTree rowStateProvider) {
        super(rowStateProvider);
    }

    public Component getTreeCellRendererComponent (JTree tree, Object value,
            boolean selected, boolean expanded, boolean leaf, int row,
            boolean hasFocus) {
        super.getTreeCellRendererComponent(tree, value, selected, expanded,
                leaf, row, hasFocus);
        // An invalid row gives no path, and the row is then drawn without a state icon.
        TreePath tp = rowProvider.getPathForRow(row);
        Icon stateIcon = null;
        if (tp != null) {
            stateIcon = rowProvider.getStateIcon(tp);
        }
        // Non-leaf rows show the state icon joined with a folder icon; leaves show the state icon
        // alone.
        if (getFolderIcon(value, expanded, leaf, row) != null) {
            Icon layeredIcon = IconUtils.joinIcons(stateIcon,
                    getFolderIcon(value, expanded, leaf, row));
            setIcon(layeredIcon);
        }
        else {
            setIcon(stateIcon);
        }
        setText(getLabel(value, expanded, leaf, row));
        return this;
    }

    public Rectangle getTextBounds (Rectangle bounds) {
        // The row is looked up from the bounds' top-left corner. The hit area keeps the text
        // origin and height but is narrowed to the state icon's width.
        TreePath treePath = rowProvider.getPathForLocation(bounds.x, bounds.y);
        Icon stateIcon = rowProvider.getStateIcon(treePath);
        Rectangle result = super.getTextBounds(bounds);
        result.setSize(stateIcon.getIconWidth(), result.height);
        return result;
    }

    public Icon getFolderIcon (Object value, boolean expanded, boolean leaf, int row) {
        // Only non-leaf rows get a folder icon, open or closed according to expansion.
        if (!leaf) {
            Icon icon = expanded
                    ? HIcon.OPENED_FOLDER.getSmallIcon()
                    : HIcon.CLOSED_FOLDER.getSmallIcon();
            return icon;
        }
        else {
            return null;
        }
    }

    /**
     * Returns the text which is painted as the main label.
     * <p>
     * Default behaviour is to return the toString representation, so extending
     * classes may return a different text label.
     * 
     * @param value
     *            the value of the renderer
     * @param expanded
     *            true if the row is expanded
     * @param leaf
     *            true if the row is a leaf
     * @param row
     *            the index of the row
     * @return the label that will be rendered, or null if the value is null.
     */
    public String getLabel (Object value, boolean expanded, boolean leaf,
            int row) {
        return value != null ? value.toString() : null;
    }

}
