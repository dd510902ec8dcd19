/*
 * Shared expand/collapse action for the taxonomy tree: the "expand_all" command expands every
 * node, and any other command collapses the tree.
 */
package ui.dlg.coregen.icon;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ExpandCollapseAction2 extends AbstractAction
{
	final TaxonomyChooserPanel owner;

	ExpandCollapseAction2(TaxonomyChooserPanel aThis)
	{
		owner = aThis;
	}

	public void actionPerformed(ActionEvent event)
	{
		if( "expand_all".equals( event.getActionCommand() ) )
		{
			owner.checkTree.expandAll();
		}
		else
		{
			owner.checkTree.collapseAll();
		}
	}
}
