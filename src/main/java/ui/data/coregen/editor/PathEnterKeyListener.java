/*
 * Key listener that commits a PathParamField's text to the model when Enter is pressed.
 */
package ui.data.coregen.editor;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class PathEnterKeyListener implements KeyListener
{

	final PathParamField owner;

	PathEnterKeyListener(PathParamField pathParamField)
	{
		owner = pathParamField;
	}

	@Override
	public void keyPressed(KeyEvent e)
	{
		if (e.getKeyCode() == KeyEvent.VK_ENTER)
		{
			owner.commitText();
		}

	}

	@Override
	public void keyReleased(KeyEvent e)
	{
	}

	@Override
	public void keyTyped(KeyEvent e)
	{
	}
}
