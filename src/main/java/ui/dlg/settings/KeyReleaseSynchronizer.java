/*
 * Key listener that calls enableApplyButton on its ThirdPartyToolsPage each time any key is
 * released.
 */
package ui.dlg.settings;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyReleaseSynchronizer extends KeyAdapter
{
    final ThirdPartyToolsPage dialog;

    KeyReleaseSynchronizer (ThirdPartyToolsPage dialog)
    {
        this.dialog = dialog;
    }

    public void keyReleased (KeyEvent e)
    {
        this.dialog.enableApplyButton ();
    }
}
