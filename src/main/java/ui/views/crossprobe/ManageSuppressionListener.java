/*
 * Listener for the Manage Suppression item. A click opens preferences through the menu's panel.
 */
package ui.views.crossprobe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ManageSuppressionListener implements ActionListener
{
    final MessagePopupMenu menu;

    ManageSuppressionListener(MessagePopupMenu menu)
    {
        this.menu = menu;
    }

    public void actionPerformed(ActionEvent event)
    {
        menu.panel.openPreferences();
    }
}
