/*
 * Listener for Unset Message Severity. A click calls the menu's showSelectedMessage, which removes
 * the change-severity rules for the first selected message.
 */
package ui.views.crossprobe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UnsetSeverityListener implements ActionListener
{
    final MessageTreePanel panel;
    final MessagePopupMenu menu;

    UnsetSeverityListener(MessagePopupMenu menu, MessageTreePanel panel)
    {
        this.menu = menu;
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent event)
    {
        menu.showSelectedMessage();
    }
}
