package ui.dlg.settings;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * This KeyReleaseRepainter Class implements a KeyListener action to look for
 * a keyreleased action for a particular component. An example is when keys
 * are entered in a TextField etc the event is noted and the page state is updated.
 * 
 */

class KeyReleaseRepainter extends KeyAdapter
 {
    final ThirdPartyToolsPage dialog;

    KeyReleaseRepainter (ThirdPartyToolsPage dialog)
    {
        this.dialog = dialog;
    }

    /**
     * Fires for every released key, including modifiers and arrows, so the update also runs when
     * the text has not changed.
     */
    public void keyReleased (KeyEvent e)
    {
    	this.dialog.enableApplyButton ();
    }
}
