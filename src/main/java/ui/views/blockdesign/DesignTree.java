/*
 * Builds the checkbox tree of the connection dialog: every path starts unchecked, all rows are
 * expanded, and the hidden root's children show expand handles.
 */
package ui.views.blockdesign;

import javax.swing.tree.DefaultTreeModel;

import ui.frmwork.resource.HResource;
import ui.utils.TriState;
import ui.utils.swing.tree.CheckboxTree;

/**
 * Checkbox tree showing the objects of the design panel.
 */
class DesignTree extends CheckboxTree
{
	final MakeConnectionDialog panel;
	
	DesignTree(final MakeConnectionDialog m_panel, final HResource resource, DefaultTreeModel model) {
		super(resource);
		this.panel = m_panel;
		this.setCellRenderer(new DesignTreeCellRenderer(m_panel, this));
		this.setDefaultState(TriState.False);
		// Check states are kept in the dialog's nodeByKey map through TreeStateModel, so the
		// dialog can read them directly.
		this.setStateModel(new TreeStateModel(this, m_panel));
		this.setModel(model);
		this.expandAll();
		this.setRootVisible(false);
		this.setShowsRootHandles(true);
	}	
}
