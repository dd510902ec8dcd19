/*
 * Builds a Swing action for a built-in layout menu entry. It copies the item's accelerator, uses
 * the layout icon and fills in the name and description values. Firing the action does nothing.
 */
package ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.actions.MenuItem;
import ui.icon.HIcon;

class LayoutAction extends AbstractAction {

    LayoutAction(MainWinMenuMgr menuMgr, MenuItem menuItem, String toolTipText, String acceleratorKey, String fullName)
    {
        mainWinMenuMgr = menuMgr;
        this.menuItem = menuItem;
        name = toolTipText;
        descriptionKey = acceleratorKey;
        shortDescription = fullName;

        // The menu item must be non-null, because its accelerator is read here.
        putValue("AcceleratorKey", menuItem.getAccelerator());
        putValue("SmallIcon", menuMgr.getIcon(HIcon.LAYOUT));
        putValue("Name", toolTipText);

        // The acceleratorKey argument is stored both as the description key and as the long
        // description, and the tooltip listener reads both values. The toolTipText argument
        // becomes the Name, and fullName becomes the short description.
        putValue("HMenuItem.descriptionKey", acceleratorKey);
        putValue("ShortDescription", fullName);
        putValue("LongDescription", acceleratorKey);
    }

    public void actionPerformed(ActionEvent e){}

    final MenuItem menuItem;
    final String name;
    final String descriptionKey;
    final String shortDescription;
    final MainWinMenuMgr mainWinMenuMgr;
}
