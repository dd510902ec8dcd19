/*
 * Listener for Suppress this Message. A click starts SuppressWithRulesTask through the menu's
 * suppressMessage.
 */
package ui.views.crossprobe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SuppressMessageListener implements ActionListener
{
    final MessagePopupMenu menu;

    SuppressMessageListener(MessagePopupMenu menu)
    {
        this.menu = menu;
    }

    public void actionPerformed(ActionEvent event)
    {
        menu.suppressMessage();
    }
}
