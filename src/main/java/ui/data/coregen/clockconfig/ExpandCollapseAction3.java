/*
 * Single toolbar action shared by the expand-all and collapse-all buttons, which it tells apart by
 * action command.
 */
package ui.data.coregen.clockconfig;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ExpandCollapseAction3 extends AbstractAction
{
	final InterruptBrowserView browser;
	// constructor
	ExpandCollapseAction3(InterruptBrowserView theView)
	{
		super();
		this.browser=theView;
	}

	@Override
	public void actionPerformed(ActionEvent ev)
	{
		// Any command other than "expand_all" collapses the tree, so the collapse button works
		// with whatever command it sends.
		if ("expand_all".equals(ev.getActionCommand()))
		{
			browser.treePanel.expandAll();
		}
		else
		{
			browser.treePanel.collapseAll();
		}
	}

}
