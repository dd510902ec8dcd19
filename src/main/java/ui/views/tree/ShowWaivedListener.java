/*
 * Menu action that calls setWaiverFilter(true, false) on the panel passed at construction. That
 * flag pair is the reverse of the one the non-waived listener sends.
 */
package ui.views.tree;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Filter menu listener that shows only the waived violations of its owning content view.
 */
class ShowWaivedListener implements ActionListener
{
    ShowWaivedListener(ViolationResultsPanel parent)
    {
        m_panel = parent;
    }

    public void actionPerformed(ActionEvent e)
    {
        m_panel.setWaiverFilter(true, false);
    }

    final ViolationResultsPanel m_panel;
}
