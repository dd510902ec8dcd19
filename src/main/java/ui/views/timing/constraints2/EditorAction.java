/*
 * Action bound to a timing context that asks the current constraint entry's editor panel to show
 * information about its selected object. It does nothing when no entry is current.
 */
package ui.views.timing.constraints2;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class EditorAction extends AbstractAction
{
	final TimingContext owner;

	EditorAction(TimingContext owner, String text, Icon icon)
	{
		super(text, icon);
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e)
	{
		final TimingConstraintEditPanel panel = owner.constraintTablePanel.getCurrentEntry();
		if (panel != null)
		{
			panel.getEditorPanel().showSelectedObjectInfo();
		}
	}
}
