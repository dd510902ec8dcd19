/*
 * Swing action that calls the owning panel's moveSelection with up set to false, which requests a
 * downward move of the selection.
 */
package ui.views.treetable;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class MoveDownAction extends AbstractAction
{
	final XdcEditorViewerPanel owner;

	MoveDownAction(XdcEditorViewerPanel owner, String name, Icon icon)
	{
		super(name, icon);
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent ev)
	{
		owner.moveSelection(false);
	}
}
