/*
 * Builds a Swing action that describes a user-defined layout menu entry. It copies the item's
 * accelerator, uses the user layout icon, and fills the name and descriptions from the layout
 * name. Firing it does nothing.
 */
package ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JMenuItem;

import ui.icon.HIcon;
import ui.resource.RdiResource;
import ui.resource.utils.HResourceUtils;

class UserLayoutAction extends AbstractAction
{


    UserLayoutAction(MainWinMenuMgr menuMgr, JMenuItem menuItem, String toolTipName)
    {
        mainWinMenuMgr = menuMgr;
        this.menuItem = menuItem;
        name = toolTipName;

        putValue("AcceleratorKey", menuItem.getAccelerator());
        putValue("SmallIcon", menuMgr.getIcon(HIcon.USER_DEFINED_LAYOUT));
        putValue("Name", toolTipName);

        // For a layout named Debug, the short description becomes "Load 'Debug' layout". Both the
        // description key and the long description become the load-layout resource description
        // followed by ": 'Debug'".
        String rdiResource="Load '"+toolTipName+"' layout";
        String acceleratorKey="Load layout";
        String fullName = HResourceUtils.getDescription(RdiResource.MainWinMenuMgr_LOAD_LAYOUT) + ": '" + toolTipName + "'";

        putValue("HMenuItem.descriptionKey", fullName);
        putValue("ShortDescription", rdiResource);
        putValue("LongDescription", fullName);
    }

    public void actionPerformed(ActionEvent e)
    {

    }


    final JMenuItem menuItem;
    final String name;
    final MainWinMenuMgr mainWinMenuMgr;
}
