/*
 * Attached to a ParamTextField's inner field. Pressing Enter commits the text to the registry, and
 * releasing any key other than Escape re-validates the text, so errors are shown while typing.
 */
package ui.data.coregen.configpages;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import ui.utils.swing.SwingUtils;

class KeyCommitListener implements KeyListener
{
    final ParamTextField owner;

    KeyCommitListener(ParamTextField paramTextField) {
        owner = paramTextField;
    }

    @Override
    public void keyTyped(KeyEvent e)
    {
    }
   
    @Override
    public void keyPressed(KeyEvent e) 
    {
        if(SwingUtils.isEnterKeyEvent(e))
        {
            owner.commitValue();
        }
    }
   
    @Override
    public void keyReleased(KeyEvent e) 
    {
        if(!SwingUtils.isEscapeKeyEvent(e))
        {
            owner.verify();
        }
    }
}
