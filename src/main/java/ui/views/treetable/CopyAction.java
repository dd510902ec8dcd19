/*
 * Swing action that, when fired, calls the owning panel's copySelectedText, which copies the names
 * of the selected constraints.
 */
package ui.views.treetable;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class CopyAction extends AbstractAction
{
	final XdcEditorViewerPanel owner;

	CopyAction(XdcEditorViewerPanel owner, String name, Icon icon)
	{
		super(name, icon);
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent ev)
	{
		owner.copySelectedText();
	}
}
