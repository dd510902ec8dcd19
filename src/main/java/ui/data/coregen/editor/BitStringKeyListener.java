/*
 * Keyboard handling for BitStringEditor2. Enter commits the field text with commitValue(false).
 * Every key release except Escape validates the text with the customizer, colours it black or red,
 * refreshes the tooltip through onModelRemoved and rechecks validity.
 */
package ui.data.coregen.editor;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import ui.customizerjni.UserParameter;
import ui.utils.swing.SwingUtils;

class BitStringKeyListener implements KeyListener {
	final BitStringEditor2 owner;

	BitStringKeyListener(BitStringEditor2 _owner) {
		owner = _owner;
	}

	@Override
	public void keyPressed(KeyEvent e)
	{
	      if(SwingUtils.isEnterKeyEvent(e))
	      {
	         owner.commitValue(false);
	      }
	}

	@Override
	public void keyReleased(KeyEvent e)
	{
	      // Escape leaves the field alone; any other key revalidates the text
	      if(SwingUtils.isEscapeKeyEvent(e))
	      {
	      }
	      else
	      {
	         UserParameter entry = owner.getGuiParam().getXMLParam();

				if(owner.model.getCustomizer().validateParam(entry, owner.getText())) {
	            owner.getInnerField().setForeground(Color.black);
	         }
	         else 
	         {
	            owner.getInnerField().setForeground(Color.red);
	         }
	         
	         // onModelRemoved is reused for its tooltip refresh, which shows the error message
	         // while the parameter is invalid.
	         owner.onModelRemoved(owner.model);
	         owner.recheckValidity();
	   }
	}

	@Override
	public void keyTyped(KeyEvent e)
	{
	}
}
