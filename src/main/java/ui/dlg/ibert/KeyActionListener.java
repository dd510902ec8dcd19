package ui.dlg.ibert;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import ui.utils.swing.SwingUtils;

/**
 * Updates the model when enter or escape key is pressed.
 */
class KeyActionListener extends KeyAdapter
{
    final int keyCode;
    final AbstractHardwarePropPanel owner;

    KeyActionListener(AbstractHardwarePropPanel owner, int keyCode)
    {
        this.owner = owner;
        this.keyCode = keyCode;
    }

    /**
     * Updates the model when enter or escape key is released
     * 
     * @param e key event object
     */
    @Override
    public void keyReleased(KeyEvent e)
    {
        // Acts on key release, so a held key triggers the action only once.
        if (SwingUtils.isEnterKeyEvent(e))
        {
            if (owner.acceptKey(keyCode, e.getSource()))
                owner.onPanelApply(keyCode);
        }
        else if (SwingUtils.isEscapeKeyEvent(e))
        {
            // Escape reloads the panel without asking acceptKey first.
            owner.onPanelCancel(keyCode);
        }
    }
}
