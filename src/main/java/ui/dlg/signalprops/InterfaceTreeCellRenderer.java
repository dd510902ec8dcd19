/*
 * Draws each node of the interface tree. The icon comes from the dialog's view for the node's user
 * object, and interface nodes get a label of the form "name (type)" with the parenthesized part
 * shown in gray.
 */
package ui.dlg.signalprops;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import ui.data.Selectable;
import ui.data.signal.SignalInterface;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.tree.TreeCellRendererBase;

class InterfaceTreeCellRenderer extends TreeCellRendererBase {
	final SelectInterfaceDialog d;

	InterfaceTreeCellRenderer(SelectInterfaceDialog d) {
		this.d = d;
	}

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded,
                                                        boolean leaf, int row, boolean hasFocus) {
      	DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) value;
      	// Every node's user object is cast to Selectable, so anything placed in the tree, the root
      	// included, has to implement it.
      	Selectable userObject = (Selectable) treeNode.getUserObject();

        // The base call sets up the label first; the icon is replaced afterwards so that the
        // view's icon takes precedence over the default one.
        super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);

        Icon icon = d.view.getIconForObject(userObject, false);
        setIcon(icon);
        return this;
    }

	@Override
	protected void customizeStyledLabel(JTree tree, Object value, boolean sel, boolean expanded,
                                      boolean leaf, int row, boolean hasFocus) {
		super.customizeStyledLabel(tree, value, sel, expanded, leaf, row, hasFocus);
      	DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) value;
      	Selectable userObject = (Selectable) treeNode.getUserObject();
		if (userObject instanceof SignalInterface) {
			SignalInterface group = (SignalInterface)userObject;
			this.setText(group.getName() + " (" + group.getTypeName() + ")");
			SwingUtils.setTextInParensGray(this);
		}
	}

}
