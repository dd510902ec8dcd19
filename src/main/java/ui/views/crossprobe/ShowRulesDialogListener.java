/*
 * Listener for Set Message Severity. A click shows the menu's severity dialog, which holds the
 * message last passed to updateItems.
 */
package ui.views.crossprobe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowRulesDialogListener implements ActionListener
{
    final MessageTreePanel panel;
    final MessagePopupMenu menu;

    ShowRulesDialogListener(MessagePopupMenu menu, MessageTreePanel panel)
    {
        this.menu = menu;
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent event)
    {
        menu.showRulesDialog();
    }
}
