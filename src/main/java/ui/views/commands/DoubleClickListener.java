/*
 * Mouse listener that forwards a double click to a wrapped action listener with a null event, so
 * the target must not rely on its argument; OpenSourceCommand pairs it with
 * OpenSourceDialogListener.
 */
package ui.views.commands;

import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.utils.swing.SwingUtils;

class DoubleClickListener extends MouseAdapter
{
	final OpenSourceCommand owner;
	final ActionListener listener;

	DoubleClickListener(OpenSourceCommand owner, ActionListener listener)
	{
		this.owner = owner;
		this.listener = listener;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
	 */
	public void mouseClicked(MouseEvent e)
	{
		if (SwingUtils.isDoubleClick(e))
		{
			listener.actionPerformed(null);
		}
	}
}
