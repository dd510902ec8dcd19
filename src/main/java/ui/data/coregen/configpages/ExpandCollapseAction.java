/*
 * One action is shared by the expand and collapse buttons and chooses its behaviour from the
 * action command.
 */
package ui.data.coregen.configpages;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.dlg.common.selectablepanel.SelectableTreeTablePanel;

public class ExpandCollapseAction extends AbstractAction {
	SelectableTreeTablePanel treePanel;
	final PageToolBar toolBar;

	public ExpandCollapseAction(PageToolBar toolBar,
			SelectableTreeTablePanel treePanel) {
		super();
		this.toolBar = toolBar;
		this.treePanel = treePanel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Only "expand_all" expands; any other command, or none, collapses.
		if ("expand_all".equals(e.getActionCommand()))
			treePanel.expandAll();
		else
			treePanel.collapseAll();
	}

}
