/*
 * An expand filter whose canExpand answers true for any node, so every node counts as expandable
 * whatever its content or depth.
 */
package ui.dlg.incremental;

import javax.swing.tree.DefaultMutableTreeNode;

import ui.utils.swing.tree.ExpandFilter;

/**
 * Allows every node to be expanded.
 */
class AlwaysExpandableFilter implements ExpandFilter{
	
	final ReportConfigsPanel owner;
	AlwaysExpandableFilter(ReportConfigsPanel owner){
		this.owner = owner;
	}
	
	@Override
	public boolean canExpand(DefaultMutableTreeNode node) {
		return true;
	}
}
