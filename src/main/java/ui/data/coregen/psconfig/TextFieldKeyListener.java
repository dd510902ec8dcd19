/*
 * Key listener for a ParamTextField2. After each released key other than Escape, it asks the
 * model's customizer to validate the typed text and colours it black or red. It then refreshes
 * tooltips through onModelRemoved and rechecks the overlay validity. Pressing Enter commits the
 * text to the model.
 */
package ui.data.coregen.psconfig;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import ui.customizerjni.UserParameter;
import ui.utils.swing.SwingUtils;

class TextFieldKeyListener implements KeyListener
{
    final ParamTextField2 owner;
    
    TextFieldKeyListener(ParamTextField2 owner) 
    {
        this.owner = owner;
        
    }

    public void keyTyped(KeyEvent event) 
    {
    }

    public void keyReleased(KeyEvent event)
    {
        // Released Escape is ignored; every other key, Enter included, re-validates the text.
        if ( !SwingUtils.isEscapeKeyEvent(event))
        {
            UserParameter p = owner.getParam().getXMLParam();
            
            // if the value is acceptable...
            if ( owner.model.getCustomizer().validateParam(p, owner.getText()))
            {
                owner.getInnerField().setForeground(Color.black);
            }
            else
            {
            	owner. getInnerField().setForeground(Color.red);
            }
             // Tooltips follow the model's parameter state rather than the colour chosen above.
             owner.onModelRemoved(owner.model);
             owner.recheckValidity();
            
        }
    }

    public void keyPressed(KeyEvent event) 
    {
        if ( SwingUtils.isEnterKeyEvent(event))
        {
        	owner.commitValue();
	
        }
    }

    
}
