/*
 * Listener for the Filter Messages item. A click opens the suppression popup on the host of the
 * panel reached through the menu.
 */
package ui.views.crossprobe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FilterMessagesListener implements ActionListener
{
    final MessageTreePanel panel;
    final MessagePopupMenu menu;

    FilterMessagesListener(MessagePopupMenu menu, MessageTreePanel panel)
    {
        this.menu = menu;
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent event)
    {
        menu.panel.host.showSuppressionPopup();
    }
}
