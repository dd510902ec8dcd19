/*
 * Action that flips the results panel's active flag, which the tree panel reads to wrap link lines
 * and to tick its Wrap lines checkbox. The name and short description are fixed text, and the long
 * description comes from a resource key.
 */
package ui.views.tree;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.resource.PaResourceKeysTtoZ;
import ui.resource.utils.HResourceUtils;

class WrapLinesAction extends AbstractAction
{
    WrapLinesAction(ViolationResultsPanel panel)
    {
        m_panel = panel;

        //(* Localizable *)
        String title = "Wrap lines";

        putValue(NAME, "Wrap Lines");
        putValue(SHORT_DESCRIPTION, "Wrap Lines");
        putValue(LONG_DESCRIPTION, HResourceUtils.getDescription(PaResourceKeysTtoZ.VioResultsTab_WRAP_LINES));
    }
    
    public void actionPerformed(ActionEvent e)
    {
        m_panel.setActive(!m_panel.isActive());
    }

    final ViolationResultsPanel m_panel;
}
