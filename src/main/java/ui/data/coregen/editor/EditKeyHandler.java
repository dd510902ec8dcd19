/*
 * Keyboard listener for a ParamEditField's inner text field. Pressing Enter commits the typed
 * value. Releasing any key except Escape re-validates the text against the model, colors it black
 * or red, refreshes tooltips and rechecks validity.
 */
package ui.data.coregen.editor;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import ui.utils.swing.SwingUtils;
import ui.jmodel.ParamDef;

class EditKeyHandler implements KeyListener {
    final ParamEditField owner;
    
    EditKeyHandler(ParamEditField owner) {
        this.owner = owner;
    }
    @Override
    public void keyPressed(KeyEvent e)
    {
        // commit the value when Enter is pressed
        if (SwingUtils.isEnterKeyEvent(e)) {
            
            owner.commitValue();
        
        }
    }

    @Override
    public void keyReleased(KeyEvent e)
    {
        if (SwingUtils.isEscapeKeyEvent(e)) {
            return;
        }
        ParamDef currentParam = owner.getGuiParam().getXMLParam();
        // The text is converted to stored Hz units first, so validation sees the same value that
        // commitValue would store.
        if (owner.model.getXPGTop().validateParam(currentParam, owner.toStorageValue(owner.getText()))) 
            owner.getInnerField().setForeground(Color.black);
        else 
            owner.getInnerField().setForeground(Color.red);
        
        owner.beforeUpdate(owner.model);
        owner.recheckValidity();
    }

    @Override
    public void keyTyped(KeyEvent e)
    {
        
    }
}
