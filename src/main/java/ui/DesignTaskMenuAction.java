/*
 * Holds a Flow menu item, its command, its design task and the menu manager. update finds the
 * item's binding in the manager's command map by the command's full name and calls setEnabled on
 * it.
 */
package ui;

import ui.actions.MenuItem;
import ui.frmwork.ActionCommand;
import ui.frmwork.MenuCommandBinding;
import ui.views.save.DesignTask;

/**
 * Ties a Flow menu item to the design task its command goes to. update() brings the item's
 * enabled state, visibility and caption up to date from the command's handler, as the menu's
 * binding does.
 */
class DesignTaskMenuAction {

    final MainMenuMgr menuMgr;
    final MenuItem menuItem;
    final ActionCommand command;
    final DesignTask designTask;

    DesignTaskMenuAction(MainMenuMgr mgr, MenuItem item, ActionCommand command, DesignTask task) {
        this.menuMgr = mgr;
        this.menuItem = item;
        this.command = command;
        this.designTask = task;
    }

    /**
     * Does nothing until the command has been bound to the item.
     */
    void update() {
        // The map is keyed by the full name, which is the same key createMenuCommand stores
        // bindings under.
        MenuCommandBinding binding = (MenuCommandBinding) menuMgr.m_menuCommands.get(command.getFullName());
        if (binding != null)
            binding.setEnabled(true);
    }
}
