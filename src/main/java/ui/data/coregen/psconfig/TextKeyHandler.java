/*
 * Key listener for a ParamTextField: pressing Enter commits the field's text, and releasing any
 * key other than Escape makes the field recheck its validity.
 */
package ui.data.coregen.psconfig;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import ui.utils.swing.SwingUtils;

class TextKeyHandler implements KeyListener {
    final ParamTextField owner;

    TextKeyHandler(ParamTextField owner) {
        this.owner = owner;
    }

    @Override
    public void keyPressed(KeyEvent event) {
        if(SwingUtils.isEnterKeyEvent(event)) {
            owner.commit();
        }
    }
    
    @Override
    public void keyTyped(KeyEvent event) {
    }
    
    @Override
    public void keyReleased(KeyEvent event) {
        if (!SwingUtils.isEscapeKeyEvent(event)) {
            // recheckValidity is not declared in ParamTextField, so this calls the version it
            // inherits.
            owner.recheckValidity();
        }
    }

}
