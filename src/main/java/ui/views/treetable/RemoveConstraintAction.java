/*
 * Swing action that deletes the selected constraints through the owning viewer panel.
 */
package ui.views.treetable;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class RemoveConstraintAction extends AbstractAction
{
	final XdcEditorViewerPanel owner;

	RemoveConstraintAction(XdcEditorViewerPanel owner, String name, Icon icon)
	{
		super(name, icon);
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent ev)
	{
		owner.removeSelected();
		// Refresh the hosting editor after the deletion so its other views reflect the removed
		// constraints.
		owner.getOwner().refreshAll();
	}

}
