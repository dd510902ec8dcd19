/*
 * When fired, this menu action asks the current tab's toolbar manager to select the layout whose
 * name was given at construction.
 */
package ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class LoadLayoutAction extends AbstractAction
{


    LoadLayoutAction(MainWinMenuMgr menuMgr, String toolTipName)
    {
        mainWinMenuMgr = menuMgr;
        name=toolTipName;
    }

    public void actionPerformed(ActionEvent e)
    {
        mainWinMenuMgr.getBaseTab().getToolbarMgr().selectLayout(name);
    }

    final String name;
    final MainWinMenuMgr mainWinMenuMgr;
}
