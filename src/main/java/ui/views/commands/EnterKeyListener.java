/*
 * Key listener that forwards an Enter key press to a wrapped action listener with a null event;
 * OpenSourceCommand attaches it to the Open Source tree with the same listener as the double-click
 * handler.
 */
package ui.views.commands;

import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import ui.utils.swing.SwingUtils;

class EnterKeyListener extends KeyAdapter
{
	final OpenSourceCommand owner;
	final ActionListener listener;

	EnterKeyListener(OpenSourceCommand owner, ActionListener listener)
	{
		this.owner = owner;
		this.listener = listener;
	}

	/*
	 * (non-Javadoc)
	 * @see java.awt.event.KeyAdapter#keyPressed(java.awt.event.KeyEvent)
	 */
	public void keyPressed(KeyEvent e)
	{
		if (SwingUtils.isEnterKeyEvent(e))
		{
			listener.actionPerformed(null);
		}
	}
}
