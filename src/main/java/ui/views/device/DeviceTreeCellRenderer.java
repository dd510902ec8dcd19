/*
 * Renders device tree rows as check-box nodes. The base renderer sets up the label first. This
 * code then replaces the text, and builds the icon from the row's check state combined with a
 * folder or object-type icon, both read from the CheckTree by row.
 */
package ui.views.device;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.SwingConstants;

import ui.icon.HIcon;
import ui.utils.TriState;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.options.BaseTreeCellRenderer;
import ui.utils.swing.options.CheckTree;
import ui.utils.swing.options.IconUtils;
import ui.views.fed.util.DeviceTreeIcons;

class DeviceTreeCellRenderer extends BaseTreeCellRenderer
{
    @Override
    public Component getTreeCellRendererComponent(final JTree tree, final Object value, final boolean sel, final boolean expanded, final boolean leaf,
            final int row, final boolean hasFocus)
    {
        // Called first so the base styling is in place before the text and icon are overwritten.
        super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);

        // The casts below need a CheckTree; with assertions off, a different tree fails there with
        // a ClassCastException.
        assert (tree instanceof CheckTree);

        final String valueStr = value.toString();
        setText(valueStr);
        setHorizontalAlignment(SwingConstants.LEADING);
        setVerticalAlignment(SwingConstants.CENTER);

        Icon folderIcon = null;
        // Under the Synthetica look and feel, branches get no node icon, only the check icon.
        if (!leaf && !HLookAndFeel.isSyntheticaLNF())
        {
            // icon for node name
            folderIcon = DeviceTreeIcons.getIcon(valueStr);
            if (folderIcon == null)
            {
                // use default icon: either opened or closed folder icon
                folderIcon = expanded ? HIcon.OPENED_FOLDER.getSmallIcon() : HIcon.CLOSED_FOLDER.getSmallIcon();
            }
        }

        // leaves take the icon of their user object's type
        final CheckTree treee = (CheckTree) tree;
        final Object userObject = treee.getUserObjectAtRow(row);
        final Icon icon = leaf ? IconUtils.getPaintIcon(userObject) : folderIcon;

        // check-state icon, combined with the node icon if there is one
        final TriState state = treee.getStateAtRow(row);
        // Any state other than Partial or True, null included, shows the unchecked icon.
        final Icon checkIcon = state == TriState.Partial ? partialIcon
                : (state == TriState.True ? checkedIcon : uncheckedIcon);

        setIcon(icon != null ? IconUtils.combine(checkIcon, icon) : checkIcon);

        return this;
    }
};
