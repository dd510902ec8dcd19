package ui.dlg.ipwizard;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.swing.tree.FilterTree;

// ====================================================================
/**
 * Tree with tool tips for its nodes. The tip is placed at the node rather than at the mouse position.
 */
class TreeWithTooltip extends FilterTree
{
	final AddInterfacesPage owner;
	/**
	 * Constructor.
	 */
	TreeWithTooltip(AddInterfacesPage p, TreeModel model, HResource browseWindowIcon)
	{
		super(model, browseWindowIcon);
		owner = p;
	}
	// ------------------------------------------------------------------------------
	/**
	 * Place the tool tip of each tree item at its node location.
	 */
	@Override public Point getToolTipLocation(MouseEvent event)
	{

		String tip= getToolTipText(event);
		// No tip text means no tip location; returning null leaves the placement to Swing.
		if (!Strings.isValid(tip)) return null;

		// The common null and quick test returns are put near the top.
		int row = getRowForLocation(event.getX(), event.getY());
		// A negative row means the pointer is not over any node.
		if (row < 0) return null;

		TreePath path = getPathForRow(row);
		if (path == null) return null;

		// When we get a valid path, then populate with values.
		Point pt= getPathBounds(path).getLocation();	// Node location

		Object nodeData= path.getLastPathComponent();

		// When the renderer shows an icon, shift the tip right by the rendered width.
		TreeCellRenderer rendrer= this.getCellRenderer();
		if ((rendrer instanceof JLabel))
		{
			// Rendering the node sets the label's icon for this node, so the icon check below
			// reflects this row.
			rendrer.getTreeCellRendererComponent(this, nodeData, false, true, false, row, false);
			JLabel label= (JLabel) rendrer;
			if (label.getIcon() != null)
			{
				final Dimension dim= label.getPreferredSize();
				// Shifts the tip right by the whole preferred width of the rendered label, icon
				// and text together.
				pt.x= (int)(pt.x+ dim.getWidth());
			}
		}
		return pt;
	}

} // End TreeWithTooltip
