package ui.dlg.settings;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import ui.utils.swing.tree.CheckTreeNode;

/**
 * Class to provide html rendering to the tree and suppress the node icons.
 */
class HtmlTreeCellRenderer extends DefaultTreeCellRenderer {
	private final SettingsDialog owner;

    HtmlTreeCellRenderer(SettingsDialog owner) {
        this.owner = owner;
    }

    /**
     * Wrap the Label for the tree element with the html tab to get html features and add some color.
     */
    public void applyHtmlStyle() {
        // Wraps whatever text is currently set, so call it after the label text is assigned.
        String text = getText();
        StringBuilder builder = new StringBuilder("<html>");
        builder.append("<u><span style=\"color:#314f81\">");
        builder.append(text);
        builder.append("</span></u>");
        setText(builder.toString());
    }
    
    @Override
    public Component getTreeCellRendererComponent(
    		JTree tree, 
    		Object value, 
    		boolean selected, 
    		boolean expanded, 
    		boolean leaf, 
    		int row,
			boolean hasFocus)
	{
		// The base call configures this label for the node first; the enabled state and icon set
		// below override what it chose.
		super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
		
		// OK, we're rendering the leaf or value of a node, and it is assumed that the
		// value is a CheckTreeNode
		
		CheckTreeNode node = (CheckTreeNode) value;
		
		if (SettingsDialog.isStateApplicable(owner, node)) {
			if (SettingsDialog.nodeStateEnabled) {
				super.setEnabled(true);
			}
			else {
				super.setEnabled(false);
			}
		}
		
		// This check runs after the state check above, so its result always decides the final
		// enabled state.
		if( owner.isAllowed(node.getUserObject().toString()) )
		{
			super.setEnabled(true);
		}
		else
		{
			super.setEnabled(false);
		}
		
		// and don't render the Icon
		super.setIcon(null);
		
		// The same renderer instance is returned for every row, so all state must be reset on each
		// call.
		return this;
	}
}
