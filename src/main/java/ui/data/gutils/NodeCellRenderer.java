/*
 * Renders each tree row from the object its NodeWrapper holds: Selectable netlist objects get the
 * viewer's icon and their name, while label strings show as text, with an opened or closed folder
 * icon when they have children.
 */
package ui.data.gutils;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import ui.data.Selectable;
import ui.icon.HIcon;

public class NodeCellRenderer extends DefaultTreeCellRenderer {
	final NetlistTree owner;

	public NodeCellRenderer(NetlistTree t) {
		super();
		owner = t;
	}
	
	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object val,
						      boolean sel,
						      boolean exp,
						      boolean leaf,
						      int row,
						      boolean foc) {
		// Called first so the default colors and icon are set before being overridden below;
		// object kinds not handled below keep the default label.
		Component comp = super.getTreeCellRendererComponent(tree, val, sel,
								    exp, leaf, row, foc);
		assert(val instanceof NodeWrapper);
		// get() builds a new Java object from native data each time a row is painted.
		Object u = ((NodeWrapper)val).get();
		if (u instanceof Selectable) {
			// Reaches the viewer through the owning NetlistTree, so this renderer needs that tree
			// type.
			setIcon(owner.viewer.getIconForObject((Selectable)u, true));
			setText(((Selectable)u).getName());
		}
		else if (u instanceof String) {
			if (!leaf) {
				Icon fIcon = (exp ? HIcon.OPENED_FOLDER : HIcon.CLOSED_FOLDER).getIcon();
				setIcon(fIcon);
			}
			setText((String)u);
		}
		return comp;
	}
		  
}
