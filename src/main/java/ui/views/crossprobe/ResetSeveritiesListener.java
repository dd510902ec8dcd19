/*
 * Listener for Reset All Message Severities. A click delegates to the menu, which asks for
 * confirmation before removing every change-severity rule.
 */
package ui.views.crossprobe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetSeveritiesListener implements ActionListener
{
    final MessageTreePanel panel;
    final MessagePopupMenu menu;

    ResetSeveritiesListener(MessagePopupMenu menu, MessageTreePanel panel)
    {
        this.menu = menu;
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent event)
    {
        menu.resetAllSeverities();
    }
}
