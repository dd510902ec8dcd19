/*
 * Key listener for MhzParamField. Enter commits the text without a dialog. Every key release
 * except Escape has the controller check the typed value converted to Hz. It then colors the text
 * black or red, refreshes the tooltip and runs the overlay validator again.
 */
package ui.data.coregen.editor;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import ui.customizerjni.UserParameter;
import ui.utils.swing.SwingUtils;

class ParamKeyListener2 implements KeyListener
{

	final MhzParamField owner;

	ParamKeyListener2(MhzParamField mhzParamField)
	{
		owner = mhzParamField;
	}

	@Override
	public void keyPressed(KeyEvent e)
	{
		if (SwingUtils.isEnterKeyEvent(e)) 
		{
			owner.commitValue(false);
		}
	}

	@Override
	public void keyReleased(KeyEvent e)
	{
		if (SwingUtils.isEscapeKeyEvent(e)) {
			return;
			
		}

		final UserParameter parameter = owner.getParam().getXMLParam();

		boolean isValid = 
			owner.model.getCustomizer().getController().validateParamConfigValue(
					parameter, owner.toRawValue(owner.getText()));

		if (isValid) {
			owner.getInnerField().setForeground(Color.black);
		} else {
			owner.getInnerField().setForeground(Color.red);

		}

		owner.onModelRemoved(owner.model);
		owner.recheckValidity();
	}

	@Override
	public void keyTyped(KeyEvent e) {
	}
}
