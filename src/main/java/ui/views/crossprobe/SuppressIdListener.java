/*
 * Listener for the suppress-by-ID item. A click starts SuppressMessagesTask through the menu's
 * suppressMessageIds.
 */
package ui.views.crossprobe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SuppressIdListener implements ActionListener
{
    final MessagePopupMenu menu;

    SuppressIdListener(MessagePopupMenu menu)
    {
        this.menu = menu;
    }

    public void actionPerformed(ActionEvent event)
    {
        menu.suppressMessageIds();
    }
}
