package ui.views.crossprobe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Handles suppressing by severity; the task deduplicates severities itself.
 */
class SuppressSeverityListener implements ActionListener
{
    final MessagePopupMenu menu;

    SuppressSeverityListener(MessagePopupMenu menu)
    {
        this.menu = menu;
    }

    public void actionPerformed(ActionEvent event)
    {
        menu.suppressMessageSeverity();
    }
}
