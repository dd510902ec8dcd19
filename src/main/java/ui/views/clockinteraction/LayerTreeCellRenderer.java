/*
 * Draws layer tree rows with a check, partial or unchecked icon taken from the CheckTree's state
 * for that row, and grays out clocks that the view lists as hidden.
 */
package ui.views.clockinteraction;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTree;

import ui.utils.TriState;
import ui.utils.swing.options.BaseTreeCellRenderer;
import ui.utils.swing.options.CheckTree;

public class LayerTreeCellRenderer extends BaseTreeCellRenderer {

	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
			boolean isLeaf, int row, boolean hasFocus) {
		super.getTreeCellRendererComponent(tree, value, selected, expanded, isLeaf, row, hasFocus);
		assert(tree instanceof CheckTree);
		// The icon comes from the tree's state at the row, not from the node value, so the tree
		// must be a CheckTree, as the assert requires.
		TriState state = ((CheckTree)tree).getStateAtRow(row);
		setIcon(state == TriState.Partial ? partialIcon : state == TriState.True ? checkedIcon : uncheckedIcon);
		
		// hidden clocks are drawn greyed out
		if (value instanceof LayerNode) {
			LayerNode node = (LayerNode)value;
			ClockInteractionView model = node.getModel();
			if (model.getHiddenNames().contains(node.getClockName()))
				setForeground(Color.GRAY);
		}
		
		return this;
	}
}
