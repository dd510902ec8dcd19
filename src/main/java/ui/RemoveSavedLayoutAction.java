/*
 * Describes one saved layout as a menu entry. The constructor copies the item's accelerator, sets
 * the user-layout icon and uses the layout name as the label. It builds short and long
 * descriptions around the quoted name. The action body is empty, so a click changes nothing by
 * itself.
 */
package ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JMenuItem;

import ui.icon.HIcon;
import ui.resource.RdiResource;

/**
 * Menu item action describing the removal of one previously saved layout.
 */
class RemoveSavedLayoutAction extends AbstractAction {

    final MainWinMenuMgr menuMgr;

    /** The menu item associated with this action. */
    final JMenuItem menuItem;

    /** Name of the layout to remove. */
    final String layoutName;

    RemoveSavedLayoutAction(final MainWinMenuMgr    mgr,
                            final JMenuItem         item,
                            final String            name) {
        super();

        this.menuMgr    = mgr;
        this.menuItem   = item;
        this.layoutName = name;

        putValue(Action.ACCELERATOR_KEY, menuItem.getAccelerator());
        putValue(Action.SMALL_ICON, menuMgr.getIcon(HIcon.USER_DEFINED_LAYOUT));
        putValue(Action.NAME, layoutName);

        // For example, the name Debug gives the short text Remove previously saved 'Debug' layout.
        final String desc = "Remove previously saved '"
            + this.layoutName
            + "' layout";

        // The long text joins the two resource constants with the name in single quotes between
        // them, and the same text is also stored under the description key.
        final String longDesc = RdiResource.MainWinMenuMgr_REMOVE_PREVIOUSLY_SAVED
            + " '"
            + this.layoutName
            + "' "
            + RdiResource.MainWinMenuMgr_LAYOUT;

        putValue("HMenuItem.descriptionKey", longDesc);
        putValue(Action.SHORT_DESCRIPTION, desc);
        putValue(Action. LONG_DESCRIPTION, longDesc);
    }

    public void actionPerformed(final ActionEvent event) {
        // Nothing
    }
}
