/*
 * Forwards a click on the overlay link to the owning panel's showFilterMenu, holding no state
 * besides that panel.
 */
package ui.views.tree;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Link of the "no violations match" overlay that opens the violation filter menu.
 */
class OpenFilterSettingsAction implements ActionListener
{
    OpenFilterSettingsAction(ViolationResultsPanel parent)
    {
        m_panel = parent;
    }

    public void actionPerformed(ActionEvent e)
    {
        m_panel.showFilterMenu();
    }

    final ViolationResultsPanel m_panel;
}
