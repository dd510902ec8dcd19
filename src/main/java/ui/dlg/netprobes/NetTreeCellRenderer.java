/*
 * Draws each node of the net tree: nets and buses get the view's icon for that object, the power
 * and ground placeholders appear as constant labels with a net icon, and signal-type categories
 * appear as folders.
 */
package ui.dlg.netprobes;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import ui.data.Selectable;
import ui.data.ahier.Element2;
import ui.icon.HIcon;
import ui.views.ViewContext;
import ui.cmd.TclCommands;

class NetTreeCellRenderer extends DefaultTreeCellRenderer
{

    private ViewContext view;

    final NetTree tree;

    public NetTreeCellRenderer(NetTree tree, ViewContext view)
    {
        super();
        this.tree = tree;

        this.view = view;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * javax.swing.tree.DefaultTreeCellRenderer#getTreeCellRendererComponent(javax.swing
     * .JTree, java.lang.Object, boolean, boolean, boolean, int, boolean)
     */
    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value,
            boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus)
    {
        // The superclass call sets selection colours and a default icon and text, which the lines
        // below replace.
        super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row,
                hasFocus);
        String text = value.toString();
        if (value instanceof Element2)
        {
            setIcon(view.getIconForObject((Selectable) value, true));
        }
        else if (ConnectNetDialog.isConstantNet(value))
        {
            // Ground shows as <const0>* and power as <const1>*, whatever the placeholder's own
            // toString returns.
            text = value == TclCommands.GROUND_PLACEHOLDER ? "<const0>*" : "<const1>*";
            setIcon(HIcon.NET.getSmallIcon());
        }
        else
        {
            // Anything else is a signal-type category, whose folder icon opens and closes with its
            // node.
            setIcon(expanded ? HIcon.OPENED_FOLDER.getSmallIcon() : HIcon.CLOSED_FOLDER
                    .getSmallIcon());
        }
        setText(text);

        return this;
    }
}
