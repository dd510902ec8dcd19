/*
 * Renders the nodes of the family tree in AddFamilyDialog, keeping a reference to the dialog that
 * owns it.
 */
package ui.views.identification.families;

import com.jidesoft.tree.StyledTreeCellRenderer;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTree;

/**
 * The cell renderer for the Family tree in the AddFamilyDialog.
 */
class FamilyTreeCellRenderer extends StyledTreeCellRenderer
{
    @Override
    public Component getTreeCellRendererComponent(final JTree tree,
            final Object value, final boolean selected,
            final boolean expanded, final boolean leaf, final int row,
            final boolean hasFocus)
    {
        // The styled renderer's component is returned cast to JLabel.
        return (JLabel) super.getTreeCellRendererComponent(tree, value,
                selected, expanded, leaf, row, hasFocus);
    }

	final AddFamilyDialog owner;
	FamilyTreeCellRenderer(final AddFamilyDialog owner) {
	    super();
	    this.owner = owner;
	}
}
