/*
 * Button tied to a tab that refreshes the results panel's contents each time its
 * onSelectionChanged callback runs.
 */
package ui.views.tree;

import ui.utils.swing.ButtonBase;
import ui.views.BaseTab;

class ReloadButton extends ButtonBase
{
    ReloadButton(ViolationResultsPanel parent, String toolTip, BaseTab tab)
    {
        super(toolTip, tab);
        m_panel = parent;
    }

    @Override
    public void onSelectionChanged()
    {
        m_panel.refreshContents();
    }

    final ViolationResultsPanel m_panel;
}
