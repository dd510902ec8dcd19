/*
 * Expands or collapses the whole board tree of its owning view; any action command other than
 * "expand_all" collapses it.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ExpandCollapseAction3 extends AbstractAction
{
	final BoardInterfaceView owner;

	ExpandCollapseAction3(BoardInterfaceView owner)
	{
		super();
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e)
	{
		if ("expand_all".equals(e.getActionCommand()))
		{
			owner.treePanel.getTree().expandAll();
		} else
		{
			owner.treePanel.getTree().collapseAll();
		}
	}
}
