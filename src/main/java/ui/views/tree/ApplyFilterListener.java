/*
 * Applies the waiver filter on the owning results panel each time the event fires, passing true
 * for both of setWaiverFilter's arguments.
 */
package ui.views.tree;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyFilterListener implements ActionListener
{
    ApplyFilterListener(ViolationResultsPanel parent)
    {
        m_panel = parent;
    }

    public void actionPerformed(ActionEvent e)
    {
        m_panel.setWaiverFilter(true, true);
    }

    final ViolationResultsPanel m_panel;
}
