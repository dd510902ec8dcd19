/*
 * Listens for key presses and asks the owning widget to commit its text when the key is Enter; key
 * releases and typed characters are ignored.
 */
package ui.data.coregen.editor;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import ui.utils.swing.SwingUtils;

class CoeFileKeyListener implements KeyListener
{
	/**
	 * Widget whose commitText runs on Enter, set once at construction.
	 */
	final CoeFileWidget owner;
	
	CoeFileKeyListener(CoeFileWidget owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void keyPressed(KeyEvent e)
	{
		if (SwingUtils.isEnterKeyEvent(e))
			owner.commitText();
	}

	@Override
	public void keyReleased(KeyEvent e){}

	@Override
	public void keyTyped(KeyEvent e){}
}
