/*
 * Menu action that deletes every saved window layout. The constructor copies the menu item's
 * accelerator and sets the name and descriptions, with the long text read from the resource table.
 * A click clears the layout registry and then refreshes the toolbar's layout combo box.
 */
package ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JMenuItem;

import ui.resource.RdiResource;
import ui.resource.utils.HResourceUtils;
import ui.views.WindowLayoutsManager;

class RemoveAllLayoutsAction extends AbstractAction {

    final MainWinMenuMgr     menuMgr;

    /** The menu item associated with this action. */
    final JMenuItem          menuItem;

    /** The repository that has the saved layouts state for remove. */
    final WindowLayoutsManager layoutRegistry;

    RemoveAllLayoutsAction(final MainWinMenuMgr           mgr,
                           final JMenuItem                item,
                           final WindowLayoutsManager     layouts
                           )
        {
        super();
        this.menuMgr        = mgr;
        this.menuItem       = item;
        this.layoutRegistry = layouts;

        // The accelerator is read from the item, so the item must be non-null and already
        // configured when this action is built.
        putValue(Action.ACCELERATOR_KEY, menuItem.getAccelerator());
        putValue(Action.NAME, "Remove all");

        final String shortDesc  = "Remove all saved layouts";
        final String longDesc   = HResourceUtils.getDescription(RdiResource.MainWinMenuMgr_REMOVE_ALL_SAVED_LAYOUTS);

        putValue("HMenuItem.descriptionKey", longDesc);
        putValue(Action.SHORT_DESCRIPTION, "Remove all");
        putValue(Action. LONG_DESCRIPTION, longDesc);
        }

    public void actionPerformed(final ActionEvent event) {
        // Clearing comes first so that the combo box refresh sees the emptied registry.
        layoutRegistry.clearLayouts();
        menuMgr.getBaseTab().getToolbarMgr().updateLayoutComboBox();
    }
}
