/*
 * Listener for the Discard User Created Messages item. A click makes the panel, reached through
 * the menu, reload its messages.
 */
package ui.views.crossprobe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DiscardUserMessagesListener implements ActionListener
{
    final MessageTreePanel panel;
    final MessagePopupMenu menu;

    DiscardUserMessagesListener(MessagePopupMenu menu, MessageTreePanel panel)
    {
        this.menu = menu;
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent event)
    {
        menu.panel.reloadMessages();
    }
}
