/*
 * Action for the Hide Unused checkbox: on each click it passes the checkbox's selected state to
 * the tab, switching used-only hiding on or off.
 */
package ui.views.cdc.report;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class HideUnusedAction extends AbstractAction
{

    final CdcPathResultTab tab;
    HideUnusedAction(CdcPathResultTab tab)
    {
        super();
        this.tab = tab;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        if (tab.hideUnusedToggle.isSelected())
            tab.applyUsedOnlyToAll(true);
        else
            tab.applyUsedOnlyToAll(false);
    }
}
