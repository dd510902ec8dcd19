/*
 * Toolbar action that opens the results panel's filter menu when fired. Its constructor also
 * writes the static HResourceUtils.ms_tipUseCaption field, a value seen by any other code that
 * reads that field.
 */
package ui.views.tree;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.icon.HIcon;
import ui.resource.utils.HResourceUtils;

class FilterViolationsAction extends AbstractAction
{
    private FilterViolationsAction(ViolationResultsPanel panel)
    {
        m_panel = panel;

        putValue(ACTION_COMMAND_KEY, "waiveViolations");

        String tipName = "Filter violations ";
        HResourceUtils.ms_tipUseCaption = tipName;
        putValue(SHORT_DESCRIPTION, "Filter Violations");
        putValue(Action.LARGE_ICON_KEY, HIcon.FILTER.getIcon());
    }

    public void actionPerformed(ActionEvent e)
    {
        m_panel.showFilterMenu();
    }

    final ViolationResultsPanel m_panel;
}
