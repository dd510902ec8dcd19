/*
 * Expands or collapses every node of the options view's layer tree, chosen by the action command
 * string.
 */
package ui.views.device;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ExpandCollapseAction extends AbstractAction
{
	final DeviceOptionsView view;

	ExpandCollapseAction(final DeviceOptionsView aview)
	{
		super();
		view = aview;
	}

	@Override
	public void actionPerformed(final ActionEvent ae)
	{
		// Any other command, null included, leaves both flags false and the action does nothing; a
		// missing tree is skipped too.
		final boolean expand = "expand_all".equals(ae.getActionCommand());

		final boolean collapse = !expand && "collapse_all".equals(ae.getActionCommand());

		if (expand || collapse)
		{
			final LayerTreePanel tree = view.getLayerTreeView();

			if (tree != null)
			{
				if (expand)
				{
					tree.expandAll();
				}
				else
				{
					tree.collapseAll();
				}
			}
		}
	}
};
