/*
 * Draws probes-view tree nodes. Selection state can come from the view's shared selection instead
 * of the tree, and bit entries show as '[index]' with no icon. Other nodes take the icon the
 * view's context gives their object, shifted to fit a header.
 */
package ui.views.hardware;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import ui.data.Selectable;
import ui.data.chipscope.DebugProbeBit;
import ui.data.common.SelectableGroup;
import ui.icon.HIcon;

class ProbeTreeCellRenderer extends ui.utils.swing.tree.TreeCellRendererBase {
	final ProbesView view;

	ProbeTreeCellRenderer(ProbesView view) {
		this.view = view;
	}

    @Override
    public Component getTreeCellRendererComponent(JTree tree,
                                                  Object node,
                                                  boolean sel,
                                                  boolean expanded,
                                                  boolean leaf,
                                                  int row,
                                                  boolean foc) {
    	// Every node must be a DefaultMutableTreeNode holding a Selectable, or these casts throw
    	// ClassCastException.
    	Object      uobj = ((DefaultMutableTreeNode) node).getUserObject();
    	Selectable selp = (Selectable) uobj;

    	if (!view.autoExpand) {
	    	// Take the selected state from the current selection
    		// of the view, if there is one.
    		//
    		sel = view.context.getSelection() != null ? 
    		view.context.getSelection().isSelectedItem(selp) : sel;
    	}
    	super.getTreeCellRendererComponent(tree, node, sel, expanded, leaf, row, foc);

    	if (uobj instanceof DebugProbeBit) {
    		setText("[" + ((DebugProbeBit)uobj).getIndex() + "]");
    		setIcon(null);
    	} else {
    		Icon icon = getIcon();
    		// When no icon is found, the base renderer's icon is kept.
    		Icon newIcon = iconFor(node);
    		if (newIcon != null) {
    			icon = newIcon;
    		}
    		setIcon(icon);
    	}
        return this;
    }

	/**
	 * Groups get no icon; an ImageIcon is rebuilt with an indent equal to the view's header height
	 * when that height is positive.
	 */
	private Icon iconFor(Object user) {
		DefaultMutableTreeNode n = (DefaultMutableTreeNode)user;
		Selectable obj = (Selectable) n.getUserObject();
		if (obj instanceof SelectableGroup) return null;
		Icon icon = view.context.getIconForObject(obj, true);
		if (view.getHeaderHeight() > 0 && icon instanceof ImageIcon) {
			icon = HIcon.createIndentedIcon((ImageIcon)icon, view.getHeaderHeight());
		}
		return icon;
	}
}
