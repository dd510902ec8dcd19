/*
 * Menu action that calls setWaiverFilter(false, true) on the panel it was built with. That flag
 * pair is the reverse of the one the waived listener sends.
 */
package ui.views.tree;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Filter menu listener that shows only the violations of its owning content view that are not
 * waived.
 */
class ShowNonWaivedListener implements ActionListener
{
    ShowNonWaivedListener(ViolationResultsPanel parent)
    {
        m_panel = parent;
    }

    public void actionPerformed(ActionEvent e)
    {
        m_panel.setWaiverFilter(false, true);
    }

    final ViolationResultsPanel m_panel;
}
